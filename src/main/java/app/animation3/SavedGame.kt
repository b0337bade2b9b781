package app.animation3

import app.game.CellValue

import kotlin.time.Duration

/**
 * A sudoku game saved while in play: the time played and the cells as they were.
 */
data class SavedGame(val elapsed: Duration, val cells: List<List<CellValue>>)
