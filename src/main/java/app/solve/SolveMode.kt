package app.solve

import app.modes.ModeOption

/**
 * The sudoku's solve modes, of which its switch maps (presentation.suducku.SolveModeOrdinalMap*)
 * name FIRST alone.
 */
enum class SolveMode : ModeOption {
    FIRST,
}
