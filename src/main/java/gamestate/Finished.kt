/*
 * Holds the end state of a game: its item, differences found against the maximum, and time.
 */
package gamestate

import app.differences.DifferencesItem

data class Finished(
  val metadata: DifferencesItem,
  val foundDifferences: Int,
  val maxDifferences: Int,
  val time: Long
) : GameState()
