// Replaces the tracking collector (the Snowplow endpoint that the tracking config names) on this machine.
package stubs.consent

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Takes tracker-protocol events (POST /com.snowplowanalytics.snowplow/tp2 with a payload_data body,
 * or GET /i with one event in the query) and keeps each event's fields, in order. Give [endpoint] to
 * the tracking config as its Snowplow endpoint.
 */
class CollectorServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The fields of each event received. */
    val events = CopyOnWriteArrayList<Map<String, String>>()

    val endpoint: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val ok = when {
                exchange.requestMethod == "POST" && exchange.requestURI.path == "/com.snowplowanalytics.snowplow/tp2" -> {
                    val data = JSONObject(exchange.requestBody.reader().readText()).getJSONArray("data")
                    for (i in 0 until data.length()) {
                        val event = data.getJSONObject(i)
                        events += event.keys().asSequence().associateWith { event.getString(it) }
                    }
                    true
                }
                exchange.requestMethod == "GET" && exchange.requestURI.path == "/i" -> {
                    events += exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                        val (key, value) = (it.split('=', limit = 2) + "")
                        key to URLDecoder.decode(value, "UTF-8")
                    }
                    true
                }
                else -> false
            }
            exchange.sendResponseHeaders(if (ok) 200 else 404, -1)
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
