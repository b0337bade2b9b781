// Replaces the push notification backend (category groups and device registrations) on this machine.
package stubs.platform

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves the category groups that a test or run puts here, and stores each device registration
 * that is PUT on /rest/devices (the last one per device token). A device's view of a group shows
 * each category as SUBSCRIBED or UNSUBSCRIBED after its stored registration; the plain group shows
 * no state. Point the app's environment setting (whose host the push API takes too) at [baseUrl].
 */
class PushBackendServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    private val mapType = object : TypeToken<Map<String, Any?>>() {}.type
    private val groups = ConcurrentHashMap<String, List<Map<String, Any?>>>()

    /** The registrations received, by device token: the request bodies as maps. */
    val registrations = ConcurrentHashMap<String, Map<String, Any?>>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Puts a category group: each category is (id, name), with one consent question "q-<id>". */
    fun addCategoryGroup(groupId: String, vararg categories: Pair<String, String>) {
        groups[groupId] = categories.map { (id, name) ->
            mapOf(
                "categoryId" to id, "name" to name, "categoryType" to "TOPIC",
                "consentData" to listOf(mapOf(
                    "flavour" to "PUSH", "businessKey" to "push-$id",
                    "consentQuestion" to mapOf("consentQuestionId" to "q-$id", "question" to "Berichten over $name?"),
                )),
            )
        }
    }

    init {
        server.createContext("/rest/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, mapOf("message" to e.toString()))
            }
        }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/rest/").split("/")
        when {
            exchange.requestMethod == "PUT" && path == listOf("devices") -> {
                val body: Map<String, Any?> = gson.fromJson(exchange.requestBody.reader(), mapType)
                registrations[body["deviceToken"] as String] = body
                respond(exchange, 204, null)
            }
            exchange.requestMethod == "GET" && path.size == 2 && path[0] == "categoryGroups" ->
                group(exchange, path[1], null)
            exchange.requestMethod == "GET" && path.size == 4 && path[0] == "devices" && path[2] == "categoryGroups" ->
                group(exchange, path[3], path[1])
            else -> respond(exchange, 404, mapOf("message" to "Unknown ${exchange.requestMethod} ${exchange.requestURI.path}"))
        }
    }

    private fun group(exchange: HttpExchange, groupId: String, token: String?) {
        val categories = groups[groupId] ?: return respond(exchange, 404, mapOf("message" to "Unknown category group $groupId"))
        @Suppress("UNCHECKED_CAST")
        val registered = (token?.let { registrations[it] }?.get("categories") as List<Map<String, Any?>>?)
            .orEmpty().associate { it["categoryId"] to it["subscriptionState"] }
        val shown = if (token == null) categories
        else categories.map { it + ("subscriptionState" to (registered[it["categoryId"]] ?: "UNSUBSCRIBED")) }
        respond(exchange, 200, mapOf("categoryGroupId" to groupId, "categories" to shown))
    }

    private fun respond(exchange: HttpExchange, status: Int, body: Map<String, Any?>?) {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
            return
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
