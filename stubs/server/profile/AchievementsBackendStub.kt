// Replaces the app backend's achievements endpoints (/api/v4/achievement/unfiltered, /api/v4/editions/profile, /api/v4/events)
// and its maintenance calls (/api/v1/cache/*, /api/v1/patch/achievements/*).
package stubs.profile

import com.sun.net.httpserver.HttpExchange
import stubs.StubServer
import java.net.URLDecoder

/**
 * Serves the achievements and the per-year edition profiles that a test gives it, as JSON, and
 * stores each posted event body; a posted event is answered with the current achievements.
 */
class AchievementsBackendStub : StubServer() {
    /** The body of /api/v4/achievement/unfiltered. */
    @Volatile var achievementsJson: String = """{"achievements":[]}"""

    /** Edition profiles by year, the bodies of /api/v4/editions/profile?year=. */
    val editionProfiles = HashMap<String, String>()

    /** Every event body posted to /api/v4/events, in order. */
    val postedEvents = mutableListOf<String>()

    /** Every cache clear and achievements migration asked, in order, as "METHOD path" (with its query). */
    val maintenanceCalls = mutableListOf<String>()

    override fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        when {
            ex.requestMethod == "GET" && path == "/api/v4/achievement/unfiltered" -> reply(ex, 200, achievementsJson)
            ex.requestMethod == "GET" && path == "/api/v4/editions/profile" ->
                editionProfiles[query["year"]]?.let { reply(ex, 200, it) } ?: reply(ex, 404, "{}")
            ex.requestMethod == "POST" && path == "/api/v4/events" -> {
                postedEvents += ex.requestBody.readBytes().decodeToString()
                reply(ex, 200, achievementsJson)
            }
            ex.requestMethod == "DELETE" && path.startsWith("/api/v1/cache/") ||
                ex.requestMethod == "GET" && path.startsWith("/api/v1/patch/achievements/") -> {
                maintenanceCalls += "${ex.requestMethod} ${ex.requestURI}"
                reply(ex, 204, null)
            }
            else -> reply(ex, 404, "{}")
        }
    }

}
