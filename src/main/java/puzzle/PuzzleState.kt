package puzzle

// The size of a sudoku grid (the sudoku reports "6" for SIX_BY_SIX and "9" otherwise) (used by the
// sudoku and telvenix view models).
enum class PuzzleState {
    SIX_BY_SIX,
    NINE_BY_NINE,
}
