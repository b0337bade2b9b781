// Replaces the app backend's post endpoint that the puzzles load their puzzle from (GET /api/v3/discover/post/{postId}).
package stubs.puzzles

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * Answers a post by its id from the posts a test gives it (as the maps the backend's JSON holds);
 * an unknown id is answered 404. Every id asked for is kept in [asked].
 */
class PuzzlePostStub {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val json = Moshi.Builder().build().adapter(Map::class.java)

    /** Posts by id. */
    val posts = HashMap<String, Map<String, Any?>>()

    val asked = mutableListOf<String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val prefix = "/api/v3/discover/post/"
        val path = ex.requestURI.path
        if (ex.requestMethod != "GET" || !path.startsWith(prefix) || path.removePrefix(prefix).contains('/')) {
            return reply(ex, 404, "{}")
        }
        val id = path.removePrefix(prefix)
        asked += id
        val post = posts[id] ?: return reply(ex, 404, "{}")
        reply(ex, 200, json.toJson(post))
    }

    private fun reply(ex: HttpExchange, status: Int, body: String) {
        val bytes = body.encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
