/*
 * Builds the edition stack by hand against a library backend stub. The stub's URL is stored as the
 * environment in a DataStore-backed preference store. BfmEnvironmentStore turns that into the API
 * URL for a Retrofit client that uses the app's Moshi instance. MultiTypeHandler wraps the API
 * with the IO dispatcher for EditionRepository, and EditionPageLoader loads one year's editions
 * from that repository.
 */
package network

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule
import app.dispatch6.MultiTypeHandler
import app.edition.EditionItem
import app.edition.EditionProgress
import app.edition.repository.EditionApi
import app.environment.BfmEnvironmentStore
import app.privovan.result.Success
import core.CoreModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
import stubs.library.LibraryBackendStub
import java.io.File

/**
 * The editions of a year come from the backend through the edition API on the app's environment,
 * as list items with no hoedzoeker item (a year with none gives an empty list), and an edition's
 * reading progress as whole percentages, its own and each comic's.
 */
@RunWith(RobolectricTestRunner::class)
class EditionPageLoaderTest {
    @get:Rule val folder = TemporaryFolder()
    private val server = LibraryBackendStub()

    @After fun stop() = server.stop()

    @Test fun theEditionsOfAYearAndAnEditionsProgressComeFromTheBackend() = runBlocking {
        // Touching the application context makes Robolectric create the application before
        // anything else runs.
        ApplicationProvider.getApplicationContext<Context>()
        // Two editions of 2025 sit around one of 2024, so the result shows both the year filter
        // and the kept order.
        for ((id, year) in listOf("e1" to "2025", "e2" to "2024", "e3" to "2025")) {
            server.addEdition("""{"id":"$id","year":"$year","title":"Editie $id","imageUrl":"https://img.example/$id.jpg"}""")
        }
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        // getEnvironmentBlocking reads this stored value back to produce the apiUrl used below.
        preferences.put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/"))
        val api = Retrofit.Builder().baseUrl(BfmEnvironmentStore(false, preferences).getEnvironmentBlocking().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json())).build().create(EditionApi::class.java)
        val repository = EditionRepository(MultiTypeHandler(api, CoreModule.ioDispatcher()))

        assertEquals(
            Success(listOf(EditionItem("e1", "Editie e1", "https://img.example/e1.jpg", null, null, null), EditionItem("e3", "Editie e3", "https://img.example/e3.jpg", null, null, null))),
            EditionPageLoader(repository, "2025", 1).load()
        )
        // A year with no editions succeeds with an empty list, not a failure.
        assertEquals(Success(emptyList<EditionItem>()), EditionPageLoader(repository, "1999", 1).load())
        // The first request shows the year sent as a query parameter on the v2 editions path.
        assertEquals("GET /api/v2/editions?year=2025", server.requests.first())
        server.setProgress("e1", 0.255f, "p9", mapOf("c1" to 0.5f, "c2" to 1f))
        // Progress fractions come back as whole percentages, for example 0.255 becomes 26, 0.5
        // becomes 50 and 1 becomes 100. The per-comic map keeps its order, and p9 passes through
        // unchanged.
        assertEquals(Success(EditionProgress(26, linkedMapOf("c1" to 50, "c2" to 100), "p9")), repository.fetchEdition("e1"))
    }
}
