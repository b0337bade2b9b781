/*
 * Checks that the unauthenticated OkHttp client from ApiModule serves a cached body when the
 * server fails. A local HttpServer answers the first call with a body and max-age=0, and later
 * calls with 503. The client is built from CacheInterceptor, a 1 MiB disk cache in a temporary
 * folder and two pass-through interceptors.
 */
package network

import com.sun.net.httpserver.HttpServer
import network.cache.CacheInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class UnauthenticatedHttpClientTest {
    @get:Rule val folder = TemporaryFolder()

    // Serves the comic list once, then fails with 503 as a server that is down.
    private var calls = 0
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/v3/comics") { exchange ->
            calls++
            val body = if (calls == 1) "[\"comic-1\"]".toByteArray() else ByteArray(0)
            // max-age=0 makes the cached copy stale at once, so the second call has to go to the
            // server.
            exchange.responseHeaders.add("Cache-Control", "max-age=0")
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(if (calls == 1) 200 else 503, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After fun stop() = server.stop(0)

    @Test fun aServerErrorIsAnsweredFromTheCache() {
        val passThrough = Interceptor { it.proceed(it.request()) }
        val client = ApiModule.provideUnauthenticatedHttpClient(
            CacheInterceptor(true),
            OkHttpClient.Builder().cache(Cache(folder.newFolder("okhttp_cache"), 1024 * 1024)),
            passThrough,
            passThrough
        )
        val request = Request.Builder().url("http://127.0.0.1:${server.address.port}/api/v3/comics").build()

        assertEquals("[\"comic-1\"]", client.newCall(request).execute().use { it.body!!.string() })
        val fallback = client.newCall(request).execute()
        // The server's 503 reaches the caller as a 200 carrying the first body, taken from the
        // cache.
        assertEquals(200, fallback.code)
        assertEquals("[\"comic-1\"]", fallback.use { it.body!!.string() })
        assertEquals(2, calls)
    }
}
