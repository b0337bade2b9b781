package app.cache2

import kotlin.time.Duration.Companion.minutes

/**
 * Used by its caller (the birthday post's loader): keeps [item] under [key] for
 * five minutes, as the app's other memory caches keep what they load.
 */
suspend fun <T> ExpiringCache.storeWithTimeout(key: String, item: T) {
    put(key, item, 5.minutes)
}
