package app.auth3

import activitytracking.ScreenStateHolder
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.auth.errors.LoginState
import app.dispatch6.MultiTypeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.garnolin.donaldduck.data.R
import nl.garnolin.donaldduck.run.waitFor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.CacheListStore
import ui.text.ClosableScope
import ui.text.StringResource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FreeTierInterceptorTest {
    @get:Rule val folder = TemporaryFolder()

    private val signedOut = object : LoginState {
        override suspend fun isLoggedIn() = false
        override suspend fun getUserId(): String? = null
        override suspend fun refreshAccessToken() {}
        override suspend fun logout() {}
        override suspend fun fetchAccessToken(): String? = null
    }

    @Test fun aFreeTierSessionReadsButCannotWriteAndIsShownTheUpsell() = runBlocking {
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "p.preferences_pb") })
        preferences.put(TokenStore.accessTokenKey, "access-1")
        preferences.put(TokenStore.tierTypeKey, "true")
        val session = SessionManager2(signedOut, TokenStore(preferences), MultiTypeHandler(Unit, Dispatchers.IO))
        val alerts = ScreenStateHolder()
        val client = OkHttpClient.Builder()
            .addInterceptor(FreeTierInterceptor(session, alerts, ClosableScope(Dispatchers.IO, Dispatchers.IO)))
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }
            .build()

        assertTrue(session.isLoggedIn())
        assertEquals(200, client.newCall(Request.Builder().url("http://127.0.0.1/api/comics").build()).execute().code)

        val alert = async(Dispatchers.IO) { withTimeout(5_000) { alerts.state.first() } }
        waitFor { alerts.state.subscriptionCount.value.takeIf { it > 0 } }
        val post = Request.Builder().url("http://127.0.0.1/api/favourites").post("{}".toRequestBody()).build()
        val failure = runCatching { client.newCall(post).execute() }.exceptionOrNull()
        assertTrue(failure.toString(), failure is IllegalStateException)
        assertEquals(StringResource(R.string.upsell_free_version), alert.await())
    }
}
