/*
 * Serves as a flow body that yields the birthday result for one profile. Under the shared mutex it
 * first replays any result held in the memory cache. Otherwise it fetches from the repository and
 * stores each non-Loading result while forwarding it to the collector.
 */
package birthday

import app.cache2.storeWithTimeout
import app.privovan.result.Loading
import app.privovan.result.Result
import app.discover.createPopupErrorHandler
import app.ui.createErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.withLock
import nl.garnolin.donaldduck.domain.profile.overview.Profile

class BirthdayCacheLoader(
    private val deps: BirthdayDependencies,
    private val profile: Profile,
    private val type: Int
) : suspend (FlowCollector<Result<Any>>) -> Unit {

    /**
     * Type 0 uses the plain key, and any other value, such as 1, shares the popup key.
     */
    private val cacheKey =
        if (type == 0) BIRTHDAY_CACHE_KEY else BIRTHDAY_POPUP_CACHE_KEY

    override suspend fun invoke(collector: FlowCollector<Result<Any>>) {
        // The lock is held through the whole fetch, so a second collector waits and can then find
        // the result already cached.
        deps.mutex.withLock {
            val cached: Result<Any>? =
                deps.memoryCache.get(cacheKey) as Result<Any>?
            if (cached != null) {
                collector.emit(cached)
                // A cache hit emits once and skips the fetch entirely.
                return@withLock
            }

            // The error handler is chosen by the same type rule as the cache key.
            val birthdayFlow = deps.store.fetchBirthday(
                deps.cache.profileId(profile),
                type
            ).onStart(if (type == 0) createErrorHandler() else createPopupErrorHandler())

            // Every finished result is cached before it is passed on
            birthdayFlow
                .onEach { result ->
                    if (result !is Loading) {
                        deps.memoryCache.storeWithTimeout(
                            cacheKey,
                            result
                        )
                    }
                }
                .collect { collector.emit(it as Result<Any>) }
        }
    }

    private companion object {
        const val BIRTHDAY_CACHE_KEY = "BIRTHDAY_CACHE_KEY"
        const val BIRTHDAY_POPUP_CACHE_KEY = "BIRTHDAY_POPUP_CACHE_KEY"
    }
}
