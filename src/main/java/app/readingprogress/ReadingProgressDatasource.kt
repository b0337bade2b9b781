/*
 * Bundles what a reading-progress sync needs: profile, remote handler, local DAO, memory cache,
 * scope and two dispatchers.
 */
package app.readingprogress

import app.cache2.ExpiringCache
import app.dispatch6.MultiTypeHandler
import app.profile2.ProfileRepository
import account.VideoOwnerState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import ui.text.ClosableScope

class ReadingProgressDatasource(
    val profile: ProfileRepository,
    val remote: MultiTypeHandler,
    val localSource: ConsentDao,
    /** caches the fetched results per key, so a repeated sync skips the remote fetch */
    val memoryCache: ExpiringCache,
    val scope: ClosableScope,
    private val incognito: VideoOwnerState,
    private val profileContext: CoroutineDispatcher,
    private val content: CoroutineDispatcher,
) : AutoCloseable {
    /**
     * Shared by every sync job built on this datasource, so each job's cache check, fetch and
     * insert run one at a time.
     */
    val mutex = Mutex()

    /**
     * Calls remove on the incognito state, keyed by this class's name.
     */
    override fun close() {
        incognito.remove("ReadingProgressDatasource")
    }
}
