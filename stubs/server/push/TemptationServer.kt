// Replaces the temptation (offer) API of the temptation SDK on this machine.
package stubs.push

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Answers GET /resolve with the templates that a test or run put on a zone, and a tracking id of
 * its own for each answer; an unknown zone gets a 404 error body. It sells nothing: whatever a
 * template offers stays unpaid. Point the SDK at [baseUrl] (Temptation.init's apiBaseUrl).
 */
class TemptationServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val mapAdapter = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )
    private val zones = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()

    /** Query parameters of each resolve request, in order. */
    val requests = CopyOnWriteArrayList<Map<String, String>>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Puts an HTML template on [zoneId]. */
    fun addHtmlTemplate(zoneId: String, id: String, position: String, html: String, scrollable: Boolean = false) {
        zones.getOrPut(zoneId) { CopyOnWriteArrayList() } +=
            mapOf("id" to id, "position" to position, "html" to html, "scrollable" to scrollable)
    }

    /** Puts a native template on [zoneId]: [json] holds its style classes, views and events. */
    fun addNativeTemplate(zoneId: String, id: String, position: String, json: String, scrollable: Boolean = false) {
        zones.getOrPut(zoneId) { CopyOnWriteArrayList() } +=
            mapOf("id" to id, "position" to position, "json" to json, "scrollable" to scrollable)
    }

    init {
        server.createContext("/resolve") { exchange ->
            val query = query(exchange)
            requests += query
            val templates = zones[query["zoneId"].orEmpty()]
            if (templates == null) {
                respond(exchange, 404, mapOf("statusCode" to 404, "message" to "Unknown zone ${query["zoneId"]}"))
            } else {
                val tracking = mapOf(
                    "id" to "tracking-${requests.size}",
                    "metering_count" to "0",
                    "user_access_category" to (if (query["userId"] == null) "anonymous" else "registered"),
                )
                respond(exchange, 200, mapOf("reduced" to false, "tracking" to tracking, "templates" to templates, "auth" to ""))
            }
        }
        server.start()
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun respond(exchange: HttpExchange, status: Int, body: Map<String, Any?>) {
        val bytes = mapAdapter.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
