// Replaces the privacy gate SDK's servers (consent, SDK config and metrics) on this machine; of the consent
// page (a web page, not served) only the store of the user's choice.
package stubs.consent

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Answers the SDK from what a test or run gives it: the config, and the consent stored per
 * consent id (as the consent page stores it once the user chooses). Metrics posted to it and the
 * consent queries it received are kept. Point the SDK at [baseUrl] through the system property
 * "privacygate.baseUrl".
 */
class PrivacyGateServer : AutoCloseable {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val consents = ConcurrentHashMap<String, Map<String, Any>>()

    /** The SDK config served at /sdk-config/android.json; null answers 404. */
    @Volatile var config: Map<String, Any>? = null

    /** Query parameters and Cookie header of each consent request, in order. */
    val consentRequests = CopyOnWriteArrayList<Map<String, String>>()

    /** Bodies of the metrics posted to /api/metrics, in order. */
    val metrics = CopyOnWriteArrayList<Map<String, Any>>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/sdk-config/android.json") { exchange ->
            val body = config
            if (body == null) respond(exchange, 404, "{}") else respond(exchange, 200, gson.toJson(body))
        }
        server.createContext("/api/consent") { exchange ->
            val query = query(exchange)
            if (exchange.requestMethod == "POST") {
                // The consent page stores the user's choice for its consent id.
                @Suppress("UNCHECKED_CAST")
                val data = gson.fromJson(exchange.requestBody.reader(), Map::class.java) as Map<String, Any>
                storeConsent(query["authId"].orEmpty(), data)
                respond(exchange, 204, null)
            } else {
                consentRequests += query + ("Cookie" to exchange.requestHeaders.getFirst("Cookie").orEmpty())
                val stored = consents[query["authId"].orEmpty()]
                val answer = mapOf("hasValidConsent" to (stored != null), "mobileSdkStorageData" to stored)
                respond(exchange, 200, gson.toJson(answer))
            }
        }
        server.createContext("/api/metrics") { exchange ->
            @Suppress("UNCHECKED_CAST")
            metrics += gson.fromJson(exchange.requestBody.reader(), Map::class.java) as Map<String, Any>
            respond(exchange, 204, null)
        }
        server.start()
    }

    /** Stores the consent data (the SDK's storage keys and values) given for [consentId]. */
    fun storeConsent(consentId: String, mobileSdkStorageData: Map<String, Any>) {
        consents[consentId] = mobileSdkStorageData
    }

    override fun close() = server.stop(0)

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun respond(exchange: HttpExchange, status: Int, body: String?) {
        exchange.requestBody.readBytes()
        if (body == null) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
        exchange.close()
    }
}
