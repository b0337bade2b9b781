package app.game.model

import app.util3.GameState
import ui.shuffle.ShuffleItem

/**
 * What the shuffle puzzle screen shows: Initial (loading, with the puzzle's details when known),
 * Ready, Shuffling, Playing or Finished.
 */
abstract class ShuffleUiState

data class Initial(val config: ShuffleItem?) : ShuffleUiState()

/** Loading the puzzle's image and pieces. */
object Loading : GameState()

/** The pieces lie in order, not shuffled yet. */
object Empty : GameState()

/** The user is moving the pieces back in order. */
object Solving : GameState()

/** The puzzle is solved. */
object Idle : GameState()
