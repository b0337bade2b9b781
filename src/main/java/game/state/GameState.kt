package game.state

/**
 * What the sudoku screen shows: the question to resume a save (AskUserInput), the board in play
 * (Playing), the solved puzzle (Finished) or an error (ErrorState).
 */
abstract class GameState
