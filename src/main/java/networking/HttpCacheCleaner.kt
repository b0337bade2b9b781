package networking

import okhttp3.Cache

/** Clears the app's HTTP cache, so no response of a signed-out user is served again. */
class HttpCacheCleaner(private val cache: Cache) {
    fun clearRetrofitCache() {
        cache.evictAll()
    }
}
