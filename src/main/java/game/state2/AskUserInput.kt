package game.state2

import kotlin.time.Duration

/**
 * Game state with Int lists for board and words; background optional.
 */
data class AskUserInput(
    val board: ArrayList<Int>,
    val words: ArrayList<Int>,
    val time: Duration,
    val background: String?
) : GameState()
