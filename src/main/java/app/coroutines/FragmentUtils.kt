package app.coroutines

import app.cache2.ExpiringCache
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// The other functions of this file wait in src/pending/java/app/coroutines/FragmentUtilsWaiting.kt.

suspend fun ExpiringCache.getCachedWithTimeout(key: String, value: Any?): Any? {
    // Entries are stored with a fixed 15-minute lifetime.
    return put(key, value, 15L.toDuration(DurationUnit.MINUTES))
}
