package app.settings

/**
 * A sudoku grid of gridSize by gridSize cells, in boxes of boxSize rows by gridSize / boxSize
 * columns.
 */
data class GameSettings(val gridSize: Int, val boxSize: Int)
