package game

import game.state2.GameState

/**
 * The word finder's state before a puzzle is loaded: nothing to show yet.
 */
object Initial : GameState()
