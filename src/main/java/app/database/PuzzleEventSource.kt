package app.database

/**
 * Records the puzzles a user solved, with the time each took (in milliseconds), so the puzzle
 * screens can tell a puzzle was done.
 */
open class PuzzleEventSource {
    private val solvedTimes = LinkedHashMap<String, Long>()

    open suspend fun submitTime(puzzleId: String, timeMillis: Long) {
        synchronized(solvedTimes) { solvedTimes[puzzleId] = timeMillis }
    }

    /** Records the solve of puzzleId; an unknown puzzle (null id) is not recorded. */
    open suspend fun waitForSync(puzzleId: String?, timeMillis: Long) {
        submitTime(puzzleId ?: return, timeMillis)
    }

    fun solvedTime(puzzleId: String): Long? = synchronized(solvedTimes) { solvedTimes[puzzleId] }
}
