package cleanup

/**
 * Removes the files of the app's caches that are no longer needed.
 */
interface Cleaner {
    suspend fun deleteOldFiles()
}
