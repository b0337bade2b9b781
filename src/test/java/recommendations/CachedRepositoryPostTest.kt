package recommendations

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.cache2.ExpiringCache
import app.di.AppModule
import app.dispatch6.MultiTypeHandler
import app.environment.BfmEnvironmentStore
import app.privovan.result.Failure
import app.privovan.result.Success
import clock.ClockUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.ApiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
import stubs.home.HomeBackendServer
import ui.text.ClosableScope
import java.io.File

/** A puzzle's post comes from the backend made into the puzzle by the caller's mapper; an unknown one fails. */
@RunWith(RobolectricTestRunner::class)
class CachedRepositoryPostTest {
    @get:Rule val folder = TemporaryFolder()
    private val backend = HomeBackendServer()

    @After fun stop() = backend.close()

    @Test fun aPuzzlePostIsMappedByTheCaller() = runBlocking {
        backend.addPost(mapOf("id" to "z-1", "title" to "Zoekplaat", "code" to "zp-1"))
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        preferences.put(BfmEnvironmentStore.environmentKey, backend.baseUrl)
        val retrofit = Retrofit.Builder().baseUrl(BfmEnvironmentStore(false, preferences).getEnvironmentBlocking().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json())).build()
        val scope = ClosableScope(Dispatchers.IO, Dispatchers.IO)
        val repository = CachedRepository(ExpiringCache(ClockUtils(9), scope), MultiTypeHandler(ApiModule.provideContentApi(retrofit), Dispatchers.IO))

        val found = repository.recommendationsFlow("z-1", mapOf("generatePath" to "true")) { it.title to it.code }.toList()
        assertEquals(listOf(null, Success("Zoekplaat" to "zp-1")), found)
        val missing = repository.recommendationsFlow("z-2", emptyMap()) { it.title }.toList()
        assertTrue(missing[1] is Failure)
        assertEquals(listOf("GET /api/v3/discover/post/z-1?generatePath=true", "GET /api/v3/discover/post/z-2"), backend.requests.toList())
    }
}
