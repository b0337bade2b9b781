package app.database

/** A solve recorder that keeps each puzzle's time in memory, for the games' tests. */
class RecordedSolves : PuzzleEventSource() {
    private val times = LinkedHashMap<String, Long>()

    override suspend fun submitTime(puzzleId: String, timeMillis: Long) {
        synchronized(times) { times[puzzleId] = timeMillis }
    }

    fun solvedTime(puzzleId: String): Long? = synchronized(times) { times[puzzleId] }
}
