/*
 * Checks that ExpiringCache serves each entry for its own lifetime and that removeByPrefix drops
 * every key starting with the prefix.
 */
package app.cache2

import clock.ClockUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.text.ClosableScope
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

@RunWith(RobolectricTestRunner::class)
class ExpiringCacheTest {
    @Test fun anEntryIsServedUntilItExpiresAndPrefixRemovalDropsItsKeys() = runBlocking {
        val cache = ExpiringCache(ClockUtils(9), ClosableScope(Dispatchers.IO, Dispatchers.IO))
        cache.put("ACHIEVEMENTS_CACHE_KEY_42", true, 1.minutes)
        cache.put("PROFILES_CACHE_KEY", "profiles", 50.milliseconds)
        assertEquals(true, cache.get("ACHIEVEMENTS_CACHE_KEY_42"))
        assertEquals("profiles", cache.get("PROFILES_CACHE_KEY"))

        // 120 ms is well past the 50 ms lifetime and far below the one-minute one, so only the
        // profiles entry has expired.
        Thread.sleep(120)
        assertNull(cache.get("PROFILES_CACHE_KEY"))
        assertEquals(true, cache.get("ACHIEVEMENTS_CACHE_KEY_42"))

        // "ACHIEVEMENTS_CACHE_KEY_42" starts with this prefix, so it is dropped even though it has
        // not expired.
        cache.removeByPrefix("ACHIEVEMENTS_CACHE_KEY_")
        assertNull(cache.get("ACHIEVEMENTS_CACHE_KEY_42"))
    }
}
