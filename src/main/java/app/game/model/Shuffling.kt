/*
 * ShuffleUiState holding only a board, the same shape as Ready but a distinct type.
 */
package app.game.model

data class Shuffling(val board: List<*>) : ShuffleUiState()
