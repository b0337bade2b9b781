/*
 * Game state while playing: board, words with found flags, optional index, time, background,
 * instructions.
 */
package game.state2

import app.puzzle.PuzzleDetails
import kotlin.time.Duration

data class Playing(
    val board: ArrayList<ArrayList<WordfinderItem>>,
    val words: List<Pair<String, Boolean>>,
    val index: Int?,
    val time: Duration,
    val background: String?,
    val instructions: PuzzleDetails
) : GameState()
