/*
 * ShuffleUiState holding the final move count, time and an optional end image.
 */
package app.game.model

data class Finished(val moves: Int, val time: Long, val endImage: String?) : ShuffleUiState()
