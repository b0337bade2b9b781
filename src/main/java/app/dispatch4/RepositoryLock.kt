/*
 * Closing clears the repository's cache entry under one fixed key; the puzzle source is only held.
 */
package app.dispatch4

import app.achievements.AchievementsRepository
import app.database.PuzzleEventSource

class RepositoryLock(
    val repository: AchievementsRepository,
    val puzzles: PuzzleEventSource?,
) : AutoCloseable {
    override fun close() {
        repository.clearCacheEntry("UNLOCKED_CACHE_KEY")
    }
}
