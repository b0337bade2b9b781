/*
 * Sends one request through TimingInterceptor, ClubHolder and a final interceptor that records the
 * request and returns an empty 200, then checks the recorded request. The header comes from a JSON
 * map stored in a temporary DataStore under BfmEnvironmentStore's log level key.
 */
package app.interceptor

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.environment.BfmEnvironmentStore
import clock.ClockUtils
import interceptor.TimingInterceptor
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.CacheListStore

@RunWith(RobolectricTestRunner::class)
class DebugHeaderInterceptorsTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun requestsCarryTheConfiguredHeadersAndBypassTheCaches() {
        val preferences = CacheListStore(
            PreferenceDataStoreFactory.create { File(folder.root, "generic.preferences_pb") })
        val store = BfmEnvironmentStore(false, preferences)
        // The map is stored as JSON text before the call, so the name and value of the sent header
        // come from it.
        runBlocking { preferences.put(BfmEnvironmentStore.logLevelHeaderValueKey, """{"X-Log-Level": "debug"}""") }
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(TimingInterceptor(ClockUtils(9)))
            .addInterceptor(ClubHolder(store))
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody(null)).build()
            }.build()

        // The existing page query parameter has to survive alongside the timestamp parameter that
        // is added.
        client.newCall(Request.Builder().url("http://127.0.0.1/homepage?page=1").build()).execute().close()

        assertEquals("debug", sent!!.header("X-Log-Level"))
        assertEquals("1", sent!!.url.queryParameter("page"))
        // This checks only that the timestamp parses as a Long, not what its value is.
        assertNotNull(sent!!.url.queryParameter(TimingInterceptor.TIMESTAMP_PARAMETER)?.toLongOrNull())
    }
}
