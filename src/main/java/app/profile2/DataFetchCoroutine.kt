package app.profile2

import app.privovan.result.Success
import app.privovan.result.ResultUtils
import app.profilecache.ProfilesCacheBlock
import app.profiledata.ProfilesFetchBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Holds four coroutine bodies; [kind] picks the one to run. */
class DataFetchCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * kind picks the branch in invoke. The other fields mean different things depending on which
     * constructor set them.
     */
    val kind: Int
    val target: Any?
    val argument: Any?
    val owner: Any?
    val first: Int
    val second: Int

    constructor(repository: ProfileRepository) {
        kind = 0
        target = null
        argument = null
        owner = repository
        first = 0
        second = 0
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                // Loads the profiles once; later calls see the cached entry.
                val repository = owner as ProfileRepository
                // The check and the fetch run under the mutex, so concurrent callers fetch once;
                // the later ones find the entry and get Success(Unit).
                repository.stateHolder.withLock {
                    if (repository.memoryCache.get("PROFILES_CACHE_KEY") != null) {
                        Success(Unit)
                    } else {
                        val dataSource = repository.dataSource
                        val profiles = withContext(dataSource.dispatcher, ProfilesFetchBlock(dataSource, 0))
                        ResultUtils.flatMapSuccess(profiles, ProfilesCacheBlock(repository, 4))
                    }
                }
            }
            // Kinds 1 to 3 (the reading progress sync and fetch, the discover category fetch) wait in
            // DataFetchCoroutineWaiting.kt; no constructor here makes them.
            else -> null
        }
    }
}
