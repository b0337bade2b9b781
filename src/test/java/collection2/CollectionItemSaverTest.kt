package collection2

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.collection3.CollectionApi
import app.di.AppModule
import app.environment.BfmEnvironmentStore
import app.privovan.result.Success
import app.quarozo.QuaroZoHelper
import nl.garnolin.donaldduck.data.collection.CollectionResponse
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
 * Favourites go through the collection's remote data source as component case 37 builds it (the
 * collection API of case 38 on the app's environment, QuaroZoHelper kind 19): a comic and an
 * edition put there are read back from the collection (NetworkCallContinuation), and a comic taken
 * out is gone.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionItemSaverTest {
    @get:Rule val folder = TemporaryFolder()
    private val server = LibraryBackendStub()

    @After fun stop() = server.stop()

    @Test fun aFavouriteIsAddedReadBackAndRemoved() = runBlocking {
        ApplicationProvider.getApplicationContext<Context>()
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        preferences.put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/"))
        val retrofit = Retrofit.Builder().baseUrl(BfmEnvironmentStore(false, preferences).getEnvironmentBlocking().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json())).build()
        val api = retrofit.create(CollectionApi::class.java)
        val remote = QuaroZoHelper(api, CoreModule.ioDispatcher())
        server.describe("c1", "De schat", "https://img.example/c1.jpg", 12)
        server.describe("e1", "Editie 1", "https://img.example/e1.jpg", 48)

        assertEquals(true, CollectionItemSaver(remote, "c1").saveComic().isSuccessful)
        assertEquals(true, CollectionItemSaver(remote, "e1").saveEdition().isSuccessful)
        val collection = NetworkCallContinuation(remote)
        assertEquals(listOf("c1"), ((collection.fetchComics() as Success<*>).data as CollectionResponse).items.map { it.id })
        assertEquals(listOf("Editie 1" to 48), ((collection.fetchEditions() as Success<*>).data as CollectionResponse).items.map { it.title to it.pageCount })

        assertEquals(true, CollectionItemSaver(remote, "c1").fetchComic().isSuccessful)
        assertEquals(emptyList<String>(), ((collection.fetchComics() as Success<*>).data as CollectionResponse).items.map { it.id })
        assertEquals(false, CollectionItemSaver(remote, "c1").fetchComic().isSuccessful)
    }
}
