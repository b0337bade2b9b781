package game.state2

/**
 * What the word finder screen shows: the question to resume a save (AskUserInput), the game in
 * play (Playing) or the solved puzzle (Finished).
 */
abstract class GameState
