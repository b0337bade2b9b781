/*
 * Deletes the top-level entries of the cache directory whose names are not among the ids from
 * collectCategoryIds and whose last modification is older than MAX_AGE, logging each removal.
 */
package app.cache2

import app.quarozo.QuaroZoHelper
import cleanup.Cleaner
import clock.ClockUtils
import clock.isOlderThan
import logging.Logger
import storage.BirthdayScheduler
import kotlin.time.Duration.Companion.days

private val MAX_AGE = 3.days

class CacheCleaner(
    private val clock: ClockUtils,
    private val cacheDirs: BirthdayScheduler,
    private val usedNames: QuaroZoHelper,
) : Cleaner {
    override suspend fun deleteOldFiles() {
        val namesToKeep = usedNames.collectCategoryIds()
        // If listFiles returns null because the cache directory is missing or unreadable, the
        // method returns and nothing is deleted.
        val dirsToScan = cacheDirs.cacheDir().listFiles() ?: return
        // Only entries that are no longer in use and have not been modified for MAX_AGE are removed.
        val dirsToDelete = dirsToScan.filter { dir ->
            dir.name !in namesToKeep && clock.isOlderThan(
                dir.lastModified(),
                MAX_AGE,
            )
        }
        dirsToDelete.forEach {
            Logger.log("Deleting ${it.name} because it hasn't be used for more than ${MAX_AGE.inWholeDays} day(s)")
            it.deleteRecursively()
        }
    }
}
