/*
 * ShuffleUiState holding the board together with a move count and a time.
 */
package app.game.model

data class Playing(val board: List<*>, val moves: Int, val time: Long) : ShuffleUiState()
