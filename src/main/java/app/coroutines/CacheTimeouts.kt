package app.coroutines

import app.cache2.ExpiringCache
import kotlin.time.Duration.Companion.minutes

/**
 * Caches [value] under [key] with a fixed 15-minute lifetime (the first commit's
 * FragmentUtils.getCachedWithTimeout(cache, key, value), called as an extension).
 */
suspend fun ExpiringCache.getCachedWithTimeout(key: String, value: Any?) {
    // Entries are stored with a fixed 15-minute lifetime.
    put(key, value, 15.minutes)
}
