/*
 * Runs requests through an OkHttp client whose last interceptor answers every call itself with a
 * fixed 200 JSON body, so no network is used. Timber output is captured in a list through a
 * planted tree. One test checks that HttpLoggingInterceptor logs the call under DD-HTTP with
 * credential values masked. The other checks that DuplicateCallInterceptor warns when a path
 * repeats. All trees are uprooted after each test.
 */
package app.http

import activitytracking.ScreenStateHolder
import app.interceptor.DuplicateCallInterceptor
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import clock.ClockUtils
import timber.log.Timber
import ui.text.ClosableScope

@RunWith(RobolectricTestRunner::class)
class HttpLoggingInterceptorTest {
    /**
     * Collects every line logged by any code while the tree is planted, pairing each tag with its
     * message.
     */
    private val logged = mutableListOf<Pair<String?, String>>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += tag to message
        }
    }

    /**
     * The given interceptors run in order before the fixed responder. The responder never calls
     * proceed, so the chain ends there.
     */
    private fun client(vararg interceptors: okhttp3.Interceptor) = OkHttpClient.Builder().apply {
        interceptors.forEach { addInterceptor(it) }
        addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"access_token": "secret", "name": "Donald"}""".toResponseBody("application/json".toMediaType()))
                .build()
        }
    }.build()

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun logsTheCallWithSecretsMasked() {
        Timber.plant(tree)
        val request = Request.Builder().url("http://127.0.0.1/token").header("Authorization", "Bearer x")
            .post("""{"password": "hunter2"}""".toRequestBody("application/json".toMediaType())).build()
        val response = client(HttpLoggingInterceptor(true)).newCall(request).execute()

        // The logger reads the body for its log, yet the caller still receives the whole body.
        assertEquals("""{"access_token": "secret", "name": "Donald"}""", response.body!!.string())
        val (tag, text) = logged.single { it.first == "DD-HTTP" }
        assertEquals("DD-HTTP", tag)
        assertTrue(text, text.contains("--> POST http://127.0.0.1/token") && text.contains("Authorization : ██"))
        assertTrue(text, text.contains("\"access_token\" : ██") && text.contains("\"name\": \"Donald\""))
        // Neither the request's password nor the response's token appears anywhere in the logged
        // text.
        assertFalse(text, text.contains("hunter2") || text.contains("secret"))
    }

    @Test
    fun warnsOfTheSamePathCalledTwiceWithinFiveSeconds() {
        Timber.plant(tree)
        val client = client(DuplicateCallInterceptor(ScreenStateHolder(), ClockUtils(9), ClosableScope(Dispatchers.Unconfined, Dispatchers.Unconfined)))
        // Timber's trees are the JVM's: keep to the interceptor's warnings (an earlier test's work may log too).
        fun warnings() = logged.filter { it.second.startsWith("Redoing call") }
        // Both calls use one path: the first gives no warning, and the second, made right after,
        // does.
        client.newCall(Request.Builder().url("http://127.0.0.1/api/v3/comics").build()).execute()
        assertTrue(warnings().isEmpty())
        client.newCall(Request.Builder().url("http://127.0.0.1/api/v3/comics").build()).execute()
        assertEquals("Redoing call for \"/api/v3/comics\" in a short period of time...", warnings().first().second)
        // The warning is logged under its own tag, separate from the HTTP logger's tag.
        assertEquals("DD-Duplicate-Rest-Calls", warnings().last().first)
    }
}
