// Replaces the app backend's reader endpoints: read pages (POST /api/v1/pages/read) and reading progress (GET /api/v1/progress/{id}).
package stubs.reader

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import stubs.StubServer

/**
 * Knows the comics a test gives it (comic code -> its page ids, content id -> its comic codes) and
 * stores every read page posted to it. A post is answered with the codes of the comics whose pages
 * have now all been read, and the achievements JSON the test sets; a content's progress lists its
 * fully read comics.
 */
class ReaderBackendStub : StubServer() {
    private val json = Moshi.Builder().build().adapter(Map::class.java)

    /** Comics by code, with the ids of their pages. */
    val comics = HashMap<String, List<String>>()

    /** Contents (an edition, a series...) by id, with the codes of their comics. */
    val contents = HashMap<String, List<String>>()

    /** Every read page posted, in order: (comic id or null, page id). */
    val readPages = mutableListOf<Pair<String?, String>>()

    /** When set, read pages posted are refused with this status and not stored. */
    @Volatile var refuseStatus: Int? = null

    /** The achievements list a post is answered with. */
    @Volatile var achievementsJson: String = "[]"

    override fun handle(ex: HttpExchange) {
        if (ex.requestMethod == "POST" && ex.requestURI.path == "/api/v1/pages/read") {
            refuseStatus?.let { return reply(ex, it, "{}") }
            val body = json.fromJson(ex.requestBody.readBytes().decodeToString())
            val items = body?.get("items") as? List<*>
            if (items == null) return reply(ex, 400, "{}")
            for (item in items) {
                val page = item as Map<*, *>
                readPages += (page["comicId"] as String?) to (page["pageId"] as? String ?: return reply(ex, 400, "{}"))
            }
            val codes = fullyRead().joinToString(",") { "\"$it\"" }
            reply(ex, 200, """{"achievements":$achievementsJson,"fullyReadComicCodes":[$codes]}""")
        } else if (ex.requestMethod == "GET" && ex.requestURI.path.startsWith("/api/v1/progress/")) {
            // The content's fully read comics, in the content's order, page index of size.
            val content = contents[ex.requestURI.path.removePrefix("/api/v1/progress/")] ?: return reply(ex, 404, "{}")
            val query = ex.requestURI.rawQuery.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val size = query["size"]?.toIntOrNull() ?: content.size
            val index = query["index"]?.toIntOrNull() ?: 0
            val read = fullyRead()
            val codes = content.filter { it in read }.drop(index * size).take(size).joinToString(",") { "\"$it\"" }
            reply(ex, 200, """{"comicCodes":[$codes]}""")
        } else {
            reply(ex, 404, "{}")
        }
    }

    /** The comics all of whose pages have been posted as read. */
    private fun fullyRead(): Set<String> {
        val read = readPages.map { it.second }.toSet()
        return comics.filter { (_, pages) -> pages.isNotEmpty() && read.containsAll(pages) }.keys
    }

}
