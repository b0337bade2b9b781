package puzzle

import app.puzzle.PuzzleDetails

/**
 * A word finder puzzle: the letter grid (words, one list of letters a row), the hidden words
 * (cells), the colours that found words get, and what its instructions show (instructions as
 * the title, resource).
 */
data class Puzzle(
    val id: String,
    val words: List<List<String>>,
    val cells: List<Cell>,
    val background: String?,
    override val resource: String?,
    val colors: List<String>?,
    val instructions: String?
) : PuzzleDetails() {
    override val title: String? get() = instructions
}
