package gamestate

/**
 * The differences game's state: [Playing] while differences are left to find, [Finished] once all
 * are found.
 */
sealed class GameState
