/*
 * Syncs reading progress for one comic. Under the datasource's mutex, it checks the memory cache
 * by comic id. Only on a miss does it fetch the page range from the remote handler, cache the
 * result and insert rows into the local DAO.
 */
package app.readingprogress

import app.privovan.result.Failure
import app.privovan.result.Success
import app.privovan.result.failureOf
import app.coroutines.getCachedWithTimeout
import kotlinx.coroutines.sync.withLock

class ReadingProgressSyncJob(
    private val datasource: ReadingProgressDatasource,
    private val comicId: String,
    private val profileId: String,
    private val fromPage: Int,
    private val toPage: Int,
    private val bookId: String,
    private val sourceName: String,
) {
    suspend fun sync() {
        datasource.mutex.withLock {
            // A non-null entry means an earlier sync for this comic already stored its fetch
            // result.
            val cachedSyncProgress = datasource.memoryCache.get(comicId) as List<String>?
            if (cachedSyncProgress != null) {
                return // Cached result present, skip the remote fetch
            }

            // Asks the remote for the given profile, book and page range fromPage to toPage.
            val result = datasource.remote.fetchData(profileId, fromPage, toPage, bookId)
            when (result) {
                is Success -> {
                    val syncResults = result.value
                    // Caches the result before the insert, so a later sync for the same comic
                    // returns at the cache check.
                    datasource.memoryCache.getCachedWithTimeout(comicId, syncResults)
                    // Each returned string becomes one row with progress 1f, and the rows are
                    // passed together as varargs.
                    datasource.localSource.insertSuspend(
                        *syncResults.map { comicId ->
                            ReadingProgressEntity(comicId, sourceName)
                        }.toTypedArray()
                    )
                }
                is Failure -> failureOf(result.errorType)
                // fetchData answers Success or Failure only.
                else -> Unit
            }
        }

    }

}
