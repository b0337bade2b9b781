/*
 * Starts the app against a profile backend server and seeds one avatar there. It then creates,
 * lists and deletes a profile through the component's profile repository, checking the Boolean
 * results of saving and deleting. After the test the server is stopped and the app process
 * forgotten.
 */
package app.dispatch6

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.profile.ProfileBackendStub

/** The started app's profile repository creates a profile at the backend (ProfileUpdate kind 0) and deletes it. */
@RunWith(RobolectricTestRunner::class)
class ProfileApiTest {
    private val backend = ProfileBackendStub()

    @After fun stop() {
        backend.stop()
        forgetAppProcess()
    }

    @Test
    fun aProfileIsCreatedThenDeleted() = runBlocking {
        startAppProcess(backend.baseUrl.removeSuffix("/"))
        // The created profile's avatarName, Kwik, comes from this avatar, looked up by the id a1.
        backend.addAvatar("a1", "Kwik", "https://example.test/kwik.png")
        val profiles = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).profileRepository.get()

        // The profile is sent with an empty id and create = true. The id used for deleting is the
        // one read back from getProfiles.
        assertTrue(profiles.saveProfile(Profile("", "Anna", avatarId = "a1"), create = true))
        val created = profiles.getProfiles().single()
        assertEquals("Anna", created.name)
        assertEquals("Kwik", created.avatarName)

        assertTrue(profiles.deleteProfile(created.id))
        assertTrue(profiles.getProfiles().isEmpty())
        // The backend no longer knows it: the repository reports the refusal.
        assertFalse(profiles.deleteProfile(created.id))
    }
}
