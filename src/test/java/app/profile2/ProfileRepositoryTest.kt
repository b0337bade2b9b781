package app.profile2

import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profiles.ProfileRepositoryImpl

/** The app's profile repository (the component's ids 2 and 40): the stored list's merge rules, the count and the selection. */
@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {
    @After fun stop() = forgetAppProcess()

    @Test fun storedProfilesAreCountedAndTheSelectedOneReadsBack() = runBlocking {
        val component = (startAppProcess() as DonaldDuckApp).generatedComponent() as AppComponent2
        val local = component.localDataSource.get() as ProfileRepositoryImpl
        val repository = component.profileRepository.get()
        assertEquals(0, repository.getProfileCount())

        local.saveProfiles(listOf(Profile("p1", "Kwik", qrCode = "qr-1"), Profile("p2", "Kwek")))
        // A later list drops p2, updates p1 (its club member id) keeping its QR code when it comes without one, and adds p3.
        local.saveProfiles(listOf(Profile("p1", "Kwik", memberId = "m-1"), Profile("p3", "Kwak")))
        assertEquals(2, repository.getProfileCount())
        assertEquals(listOf("p1", "p3"), local.findAllProfiles().map { it.id }.sorted())

        repository.setSelectedProfileId("p1")
        assertEquals(Profile("p1", "Kwik", qrCode = "qr-1", memberId = "m-1"), repository.getSelectedProfile())

        repository.clearProfiles()
        assertEquals(0, repository.getProfileCount())
        assertNull(repository.getSelectedProfile())
    }
}
