package app.game

/**
 * What a sudoku game shows: nothing yet (Initial), a question to resume a saved game
 * (AskUserInput), the board in play (Playing) or the solved puzzle (Finished).
 */
abstract class GameScreen

object Initial : GameScreen()
