package game.state2

import kotlin.time.Duration

/**
 * The question to resume a saved game: the letter grid, each word with whether it is found, the
 * time played; background optional.
 */
data class AskUserInput(
    val board: ArrayList<ArrayList<WordfinderItem>>,
    val words: List<Pair<String, Boolean>>,
    val time: Duration,
    val background: String?
) : GameState()
