// What the backend stand-ins below share (they replace servers that can't be had here).
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * A JDK HTTP server on 127.0.0.1, at a port of its own, that hands each request, one at a time, to
 * [handle]; point the app's setting at [baseUrl].
 */
abstract class StubServer {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        server.start()
    }

    fun stop() = server.stop(0)

    protected abstract fun handle(ex: HttpExchange)

    /** Answers [status] with [bytes] of [type]; with no body when there are none. */
    protected fun reply(ex: HttpExchange, status: Int, bytes: ByteArray?, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        if (bytes == null || bytes.isEmpty()) {
            ex.sendResponseHeaders(status, -1)
        } else {
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        ex.close()
    }

    /** Answers [status] with the JSON [body]. */
    protected fun reply(ex: HttpExchange, status: Int, body: String?) = reply(ex, status, body?.encodeToByteArray(), "application/json")
}
