// Replaces the tracking SDK's init config server (POST /mobile/<platform>/trackingsdk/init) on this machine.
package stubs.consent

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Answers each platform's init request with the config a test or run gave it for that platform
 * (the JSON body, {"initConfig": {...}}), or 404 when it has none, and keeps the request bodies.
 * Point an environment at [baseUrl] through the system property "trackingsdk.<environment>.baseUrl".
 */
class TrackingConfigServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Init config JSON per platform profile name. */
    val configs = ConcurrentHashMap<String, String>()

    /** Platform profile name and body of each init request, in order. */
    val requests = CopyOnWriteArrayList<Pair<String, String>>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/mobile/") { exchange ->
            val path = exchange.requestURI.path.split('/')
            val platform = path.getOrNull(2).orEmpty()
            requests += platform to exchange.requestBody.reader().readText()
            val config = configs[platform]?.takeIf { exchange.requestMethod == "POST" && path.drop(3) == listOf("trackingsdk", "init") }
            val bytes = (config ?: "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (config == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
