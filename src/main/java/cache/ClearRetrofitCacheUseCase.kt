package cache

import okhttp3.Cache

/**
 * Empties the HTTP cache of the app's API client. ExpireFilesUseCase calls it (with the
 * UseCacheControlHeader setting); the worker factory builds it on the component's HTTP cache.
 */
class ClearRetrofitCacheUseCase(private val cache: Cache) {

    /**
     * The cached responses are served (offline, up to 28 days stale) only while the app sends its
     * own cache-control header (network.cache.CacheInterceptor); without it they serve nothing and
     * the cache is emptied.
     */
    operator fun invoke(useCacheControlHeader: Boolean) {
        if (!useCacheControlHeader) {
            cache.evictAll()
        }
    }
}
