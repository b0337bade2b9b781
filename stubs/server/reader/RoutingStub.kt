// Replaces the app backend's single host for a run whose endpoints stand in several stubs: one base URL that hands each request on.
package stubs.reader

import com.sun.net.httpserver.HttpExchange
import java.net.HttpURLConnection
import java.net.URI
import stubs.StubServer

/**
 * Hands each request on to the stub whose path pattern in [routes] matches it (else to
 * [fallback], a stub's base URL), with its method, query and body, and answers what that stub
 * answers: the app's backend is one host (the environment's base URL), its stand-ins several.
 */
class RoutingStub(private val routes: List<Pair<Regex, String>>, private val fallback: String) : StubServer() {
    override fun handle(ex: HttpExchange) {
        val target = routes.firstOrNull { it.first.matches(ex.requestURI.path) }?.second ?: fallback
        val connection = URI(target.removeSuffix("/") + ex.requestURI.toString()).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = ex.requestMethod
        ex.requestHeaders["Content-Type"]?.firstOrNull()?.let { connection.setRequestProperty("Content-Type", it) }
        val body = ex.requestBody.readBytes()
        if (body.isNotEmpty()) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body) }
        }
        val status = connection.responseCode
        val answer = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() }
        reply(ex, status, answer, connection.contentType ?: "application/json")
    }
}
