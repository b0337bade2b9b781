package app.modes

/**
 * A mode that can be chosen; app.solve.SolveMode is one (its switch maps hold a SolveMode as one).
 */
interface ModeOption
