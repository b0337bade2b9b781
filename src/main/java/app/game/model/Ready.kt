/*
 * ShuffleUiState holding only a board, with no moves or time.
 */
package app.game.model

data class Ready(val board: List<*>) : ShuffleUiState()
