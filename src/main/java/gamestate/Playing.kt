/*
 * Holds the in-progress state of a game, with the same four fields as Finished.
 */
package gamestate

import app.differences.DifferencesItem

data class Playing(
  val metadata: DifferencesItem,
  val foundDifferences: Int,
  val maxDifferences: Int,
  val time: Long
) : GameState()
