package app.game

/**
 * The phase of a sudoku game: waiting for the user to resume or restart a save (Ready), in play
 * (Idle) or solved (Solved).
 */
sealed class GamePhase

object Idle : GamePhase()

object Ready : GamePhase()

object Solved : GamePhase()
