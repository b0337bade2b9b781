// Replaces the app backend's reader recommendation endpoints (/api/v1/comic/{id}/recommendation, /api/v1/edition/{id}/recommendation).
package stubs.profile

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import stubs.StubServer
import java.net.URLDecoder

/**
 * Answers, for a comic or an edition that a test names, the recommendation that the test gives
 * for it: within the same group when the request asks to stay in the group, else across groups.
 * Each request's path and query are kept in [requests].
 */
class RecommendationBackendStub : StubServer() {
    private val recommendations = HashMap<String, JsonObject>()
    val requests = mutableListOf<String>()

    /**
     * After reading [kind] ("comic" or "edition") [id], the reader is offered [code]; [inGroup]
     * tells whether that offer stays within the group.
     */
    @Synchronized fun recommend(kind: String, id: String, inGroup: Boolean, code: String, title: String, type: String) {
        recommendations["$kind/$id/$inGroup"] = JsonObject().apply {
            addProperty("code", code)
            addProperty("image", "https://example.test/$code.png")
            addProperty("title", title)
            addProperty("recommendationDescription", "Lees verder")
            addProperty("entityType", type)
        }
    }

    override fun handle(ex: HttpExchange) {
        requests += ex.requestURI.toString()
        val match = Regex("/api/v1/(comic|edition)/([^/]+)/recommendation").matchEntire(ex.requestURI.path)
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = match?.let { recommendations["${it.groupValues[1]}/${it.groupValues[2]}/${query["stayInGroup"] == "true"}"] }
        val bytes = (body?.toString() ?: "{}").encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(if (body != null) 200 else 404, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
