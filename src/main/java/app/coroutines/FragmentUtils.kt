/*
 * Stores a value in an ExpiringCache for fifteen minutes, and folds a Long into a running hash.
 */
@file:JvmName("FragmentUtils")
package app.coroutines

import app.cache2.ExpiringCache
import app.di2.LayoutIntrinsics
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// The other functions of this file wait in src/pending/java/app/coroutines/FragmentUtilsWaiting.kt.

suspend fun ExpiringCache.getCachedWithTimeout(key: String, value: Any?): Any? {
    return put(key, value, 15L.toDuration(DurationUnit.MINUTES))
}

fun hashCombineLong(seed: Int, prime: Int, value: Long): Int {
    // The seed is added before multiplying, so chained calls mix earlier values into later ones.
    return (LayoutIntrinsics.hashLong(value) + seed) * prime
}
