package app.collection3

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.privovan.result.Success
import collection.CollectionItem
import com.google.firebase.FirebaseApp
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.library.LibraryBackendStub
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager

/**
 * Favourites on the app's collection repository (component case 37): a comic or an edition added
 * to the favourites is put in the backend's collection (stubs/server/library) and the repository's
 * collection reloads with it; a removed comic leaves the backend's collection.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private val server = LibraryBackendStub()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    @Before @After fun forget() = forgetWorkManager()

    @After fun stop() = server.stop()

    @Test fun favouritesAreAddedToAndRemovedFromTheCollection() = runBlocking {
        FirebaseApp.initializeApp(context)
        initializeWorkManager(context, object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        })
        component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/"))
        server.describe("c1", "De schat", "https://img.example/c1.jpg", 12)
        server.describe("e1", "Editie 12", "https://img.example/e1.jpg", 40)
        val repository = component.collectionRepository.get() as CollectionRepository

        SetComicFavourite(repository, "c1").setFavourite()
        SetEditionFavourite(repository, "e1").setFavourite()

        assertEquals(listOf("c1") to listOf("e1"), server.collection("comics") to server.collection("editions"))
        var items: List<*>? = null
        for (i in 0 until 100) {
            items = (repository.collectionsFlow.value as? Success<*>)?.data as List<*>?
            if (items != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf("c1"), items!!.map { (it as CollectionItem).id })

        CollectionFetcher(0, repository, "c1").fetch()
        assertEquals(emptyList<String>(), server.collection("comics"))
        assertEquals("DELETE /api/v2/collection/comic/c1", server.requests.last { it.startsWith("DELETE") })
        repository.close()
    }
}
