/*
 * Checks toRemoteConfigFlag, which turns a remote config key and its string value into a typed
 * flag. Unknown keys give null, and each known key parses its text to its own type: a string, a
 * boolean or a long.
 */
package flags

import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFlagsTest {
    @Test fun firebaseKeysBecomeTypedAppFlagsAndOthersAreDropped() {
        assertNull("some_other_key".toRemoteConfigFlag("1"))
        assertEquals(RemoteConfigFlagKey.RequiredAppVersion, "RequiredAppVersion".toRemoteConfigFlag("3.12.0")!!.key)
        assertEquals("3.12.0", "RequiredAppVersion".toRemoteConfigFlag("3.12.0")!!.value)
        assertEquals(false, "UseCacheControlHeader".toRemoteConfigFlag("false")!!.value)
        assertEquals(45L, "ConnectionTimeout".toRemoteConfigFlag("45")!!.value)
        // A known key whose text cannot be parsed still yields a flag, but with a null value.
        assertNull("EnableTemptation".toRemoteConfigFlag("maybe")!!.value)
    }
}
