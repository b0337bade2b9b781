package offline

import app.achievements2.PreferenceStore
import clock.ClockUtils
import clock.isOlderThan
import kotlin.time.Duration.Companion.days

/**
 * Tells the file-expiry worker whether the cached files are due for cleaning. The worker is
 * enqueued at every start of the app (ExpirationInitializer); the cache counts as expired once a
 * day: when no expiry was recorded yet or the last one is older than [EXPIRY_INTERVAL] (used by
 * ExpireFilesUseCase). A true answer records now.
 */
class OfflineUseCase(private val preferences: PreferenceStore, private val clock: ClockUtils) {

    suspend fun isCacheExpired(): Boolean {
        val last = preferences.read(LAST_EXPIRY_KEY, Long::class.javaPrimitiveType!!) as Long?
        if (last != null && !clock.isOlderThan(last, EXPIRY_INTERVAL)) {
            return false
        }
        preferences.save(LAST_EXPIRY_KEY, ClockUtils.now().time)
        return true
    }

    companion object {
        const val LAST_EXPIRY_KEY = "LAST_CACHE_EXPIRY"
        val EXPIRY_INTERVAL = 1.days
    }
}
