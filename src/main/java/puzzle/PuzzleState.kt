package puzzle

// Held nowhere in the first commit (written from its callers, the sudoku and telvenix view
// models): the size of a sudoku grid (the sudoku reports "6" for SIX_BY_SIX and "9" otherwise).
enum class PuzzleState {
    SIX_BY_SIX,
    NINE_BY_NINE,
}
