package app.cache2

import clock.ClockUtils
import clock.isOlderThan
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ui.text.ClosableScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class ExpiringCache(private val clock: ClockUtils, private val scope: ClosableScope) {
    /**
     * Every suspend function holds this mutex, so both maps change together.
     */
    private val mutex = Mutex()

    @Volatile
    private var entries = LinkedHashMap<String, Any>()

    /** A map of [ExpiryEntry] per key */
    @Volatile
    private var timestamps = LinkedHashMap<String, ExpiryEntry>()

    suspend operator fun get(key: String): Any? = mutex.withLock {
        removeExpired()
        entries[key]
    }

    suspend fun <T> put(key: String, item: T, expiresAfter: Duration) {
        mutex.withLock {
            removeExpired()
            entries[key] = item as Any
            // Expiry counts from this put; putting an existing key again restarts it.
            timestamps[key] = ExpiryEntry(expiresAfter, System.currentTimeMillis().milliseconds)
        }
    }

    suspend fun remove(key: String) {
        mutex.withLock {
            removeExpired()
            entries.remove(key)
            timestamps.remove(key)
        }
    }

    /** Removes all items with a key that has the supplied [prefix] */
    suspend fun removeByPrefix(prefix: String) {
        mutex.withLock {
            removeExpired()
            // Keys are collected into a new list first, so neither map changes while it is
            // iterated.
            timestamps.keys.filter { key ->
                key.startsWith(prefix)
            }
                .onEach { key ->
                    entries.remove(key)
                    timestamps.remove(key)
                }
        }
    }

    /**
     * Takes no lock itself; every suspend function calls it while holding mutex. A key without an
     * ExpiryEntry counts as expired.
     */
    fun removeExpired() {
        timestamps.keys
            .filter { key ->
                timestamps[key]?.run {
                    clock.isOlderThan(
                        millis.inWholeMilliseconds,
                        duration,
                    )
                } ?: true
            }
            .onEach { key ->
                entries.remove(key)
                timestamps.remove(key)
            }
    }

    /** Removes the item with the specified [key] at a later point in time */
    fun removeLater(key: String) {
        // Runs later on the scope's background dispatcher, so get can still return the item until
        // this coroutine takes the mutex.
        scope.launch(scope.first) {
            remove(key)
        }
    }
}
