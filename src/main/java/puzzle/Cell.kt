package puzzle

import nl.garnolin.donaldduck.domain.info.Direction

/**
 * A word hidden in the word finder grid: its first letter at (row, col), read in direction, and
 * whether the player found it.
 */
data class Cell(
    val word: String,
    val row: Int,
    val col: Int,
    val direction: Direction,
    val found: Boolean = false
) {
    fun markFound(): Cell = copy(found = true)
}
