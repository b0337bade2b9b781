package app.collection3

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.library.LibraryBackendStub

/**
 * Favourites on the app's collection repository (component case 37): a comic added to the
 * favourites is put in the backend's collection (stubs/server/library), a removed one leaves it.
 * The comic details' favourite action (FavouritesMutationDelegate) is not in the build yet: this
 * calls the favourite changes it would call.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private val server = LibraryBackendStub()

    @After fun stop() = server.stop()

    @Test fun aFavouriteIsAddedToAndRemovedFromTheCollection() = runBlocking {
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        val component = app.generatedComponent() as AppComponent2
        server.describe("c1", "De schat", "https://img.example/c1.jpg", 12)
        val repository = component.collectionRepository.get() as CollectionRepository

        SetComicFavourite(repository, "c1").setFavourite()
        assertEquals(listOf("c1"), server.collection("comics"))

        CollectionFetcher(0, repository, "c1").fetch()
        assertEquals(emptyList<String>(), server.collection("comics"))
        repository.close()
    }
}
