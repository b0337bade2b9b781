/*
 * Builds a PayloadHolder over the discover content API, pointed at a HomeBackendServer through a
 * BfmEnvironmentStore. It then checks which requests each load sends and how a server error is
 * returned.
 */
package app.codec

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.di.AppModule
import app.environment.BfmEnvironmentStore
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiModule
import app.discover.mapper.BirthdayLoader
import app.discover.mapper.ContentLoader
import nl.garnolin.donaldduck.data.discover.remote.model.MessageImageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.PollResultResponse
import okhttp3.OkHttpClient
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
import stubs.home.HomeBackendServer
import java.io.File

/** The discover remote source (PayloadHolder kind 15) loads posts, poll results and birthday posts from the backend. */
@RunWith(RobolectricTestRunner::class)
class DiscoverPayloadHolderTest {
    /**
     * The rule gives each test a new folder, so the preferences file never carries values over
     * from an earlier run.
     */
    @get:Rule val folder = TemporaryFolder()
    private val server = HomeBackendServer()

    @After fun stop() = server.close()

    /** Built as the component's createPayloadHolder() builds it, with the discover API as id 6 and 7 make it. */
    private fun holder(): PayloadHolder = runBlocking {
        // The environment store reads this datastore. Writing the server URL into it before
        // building the store makes the Retrofit base URL point at the stub.
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        preferences.put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/"))
        val environment = BfmEnvironmentStore(false, preferences)
        val retrofit = Retrofit.Builder().baseUrl(environment.getEnvironmentBlocking().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json()))
            .callFactory(OkHttpClient())
            .build()
        // Uses Dispatchers.IO, so loads run off the calling thread even though the test blocks on
        // them.
        PayloadHolder(environment, ApiModule.provideContentApi(retrofit), Dispatchers.IO)
    }

    @Test fun aPostIsLookedUpByIdThenByCodeWithItsExtras() = runBlocking {
        server.addPost(mapOf("id" to "p-1", "title" to "Zomer", "code" to "zomer"))
        val holder = holder()

        // The cast fails the test if the load returns anything other than Success.
        val byId = holder.load("p-1", mapOf("ref" to "push")) as Success<*>
        assertEquals("Zomer", (byId.data as MessageImageResponse).title)
        // Loading "zomer" first tries it as an id and then falls back to by-code. Two loads
        // therefore send three requests, each carrying the extras as the query string ref=push.
        val byCode = holder.load("zomer", mapOf("ref" to "push")) as Success<*>
        assertEquals("p-1", (byCode.data as MessageImageResponse).id)
        assertEquals(
            listOf("p-1", "zomer", "by-code/zomer").map { "GET /api/v3/discover/post/$it?ref=push" },
            server.requests.toList()
        )

        server.failNext("/api/v3/discover/post/", 500, 500)
        assertEquals(Failure(HttpErrorType(HttpErrorKind.SERVER)), holder.load("p-1", emptyMap()))
        // Three requests came before the failure, so the failed load sent two, not one.
        assertEquals(5, server.requests.size)
    }
}
