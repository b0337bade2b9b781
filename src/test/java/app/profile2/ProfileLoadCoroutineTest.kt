/*
 * Starts the app process against a stub profile backend and seeds the local store with profile p1,
 * which holds a QR code, then saves through the repository. An update of a profile the backend
 * knows returns true, and the list read back carries the new name with the stored QR code. A save
 * of an unknown id returns false and leaves the list unchanged. After each test the backend is
 * stopped and the app process forgotten.
 */
package app.profile2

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
import profiles.ProfileRepositoryImpl
import stubs.profile.ProfileBackendStub

/** The repository's save (ProfileLoadCoroutine): an update reloads the list (DataFetchCoroutine kind 0) keeping the club pass; a refused one changes nothing. */
@RunWith(RobolectricTestRunner::class)
class ProfileLoadCoroutineTest {
    private val backend = ProfileBackendStub()

    @After fun stop() {
        backend.stop()
        forgetAppProcess()
    }

    @Test fun anUpdateReloadsTheProfilesAndARefusalKeepsThem() = runBlocking {
        // removeSuffix drops the stub URL's trailing slash before it is passed to the app process
        // as its base URL.
        val component = (startAppProcess(backend.baseUrl.removeSuffix("/")) as DonaldDuckApp).generatedComponent() as AppComponent2
        val local = component.localDataSource.get() as ProfileRepositoryImpl
        val repository = component.profileRepository.get()
        backend.addProfile("p1", "Kwik")
        // Seeded locally with a QR code that the backend's profile lacks, so the list read back
        // after the save shows whether that code is kept.
        local.saveProfiles(listOf(Profile("p1", "Kwik", qrCode = "qr-1")))

        assertTrue(repository.saveProfile(Profile("p1", "Kwak"), create = false))
        assertEquals(listOf(Profile("p1", "Kwak", qrCode = "qr-1")), repository.getProfiles())

        assertFalse(repository.saveProfile(Profile("p9", "Kwek"), create = false))
        assertEquals(listOf(Profile("p1", "Kwak", qrCode = "qr-1")), repository.getProfiles())
    }
}
