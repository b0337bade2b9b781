package saved

import kotlin.time.Duration

/**
 * A word finder game saved while in play: the time played, the letter grid and the words found.
 */
data class SavedGame(val elapsed: Duration, val words: List<List<String>>, val found: List<String>)
