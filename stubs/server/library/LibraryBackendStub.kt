// Replaces the app backend's library endpoints: comics (/api/v3/comics, /api/v1/comic/{id}, /api/v2/comic/{id}/progress), editions (/api/v2/editions, /api/v2/edition/{id}, /api/v1/editions/years, /api/v2/edition/{id}/progress), tags (/api/v1/tags), a comic's or edition's interactions (/api/v4/comic/{id}/interactions, /api/v4/edition/{id}/interactions), the collection (/api/v3/collection/*, /api/v2/collection/*) and the page archives that downloads fetch (/files/{name}).
package stubs.library

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import stubs.StubServer
import java.net.URLDecoder

/**
 * Serves the comics, editions and page archives that a test gives it. The collection keeps what is
 * put into it (a comic or edition id, answered with the item the test described under that id) and
 * drops what is deleted; the lists return the items in the order they were added (the comics in
 * the order that the request names).
 */
class LibraryBackendStub : StubServer() {
    private val comics = LinkedHashMap<String, JsonObject>()
    private val editions = LinkedHashMap<String, JsonObject>()
    private val progress = HashMap<String, JsonObject>()
    private val items = HashMap<String, JsonObject>()
    private val collection = mapOf("comics" to LinkedHashSet<String>(), "editions" to LinkedHashSet<String>())
    private val files = HashMap<String, ByteArray>()
    private val tags = mutableListOf<JsonObject>()
    private val interactions = HashMap<String, String>()

    /** Every request line served, as "METHOD /path?query", in order. */
    val requests = mutableListOf<String>()

    /** A comic (its /api/v1/comic/{id} body, with "id"); it is listed under its "tags". */
    @Synchronized fun addComic(json: String) = JsonParser.parseString(json).asJsonObject.let { comics[it["id"].asString] = it }

    /** The interactions of comic or edition [id] (its /api/v4/comic/{id}/interactions body: decisions, interactions, clickAreas; an edition's holds one such body a comic). */
    @Synchronized fun addInteractions(id: String, json: String) { interactions[id] = json }

    /** An edition (its /api/v2/edition/{id} body, with "id" and "year"). */
    @Synchronized fun addEdition(json: String) = JsonParser.parseString(json).asJsonObject.let { editions[it["id"].asString] = it }

    /** The reading progress of a comic or edition (an edition's with that of each of its comics). */
    @Synchronized fun setProgress(id: String, progress: Float, lastReadPageId: String?, comicsProgress: Map<String, Float> = emptyMap()) {
        this.progress[id] = JsonObject().apply {
            addProperty("progress", progress); addProperty("lastReadPageId", lastReadPageId)
            add("comicsProgress", JsonObject().apply { comicsProgress.forEach { (comic, value) -> addProperty(comic, value) } })
        }
    }

    /** How the collection lists the comic or edition [id] once it is put there. */
    @Synchronized fun describe(id: String, title: String, imageUrl: String, pageCount: Int, downloadable: Boolean = true) {
        items[id] = JsonObject().apply {
            addProperty("id", id); addProperty("title", title); addProperty("imageUrl", imageUrl)
            addProperty("downloadable", downloadable); addProperty("pageCount", pageCount)
        }
    }

    /** A file served at [url] (baseUrl + "files/" + name). */
    @Synchronized fun addFile(name: String, bytes: ByteArray): String {
        files[name] = bytes
        return baseUrl + "files/" + name
    }

    /** A tag (its /api/v1/tags entry: id, name, displayName, group...). */
    @Synchronized fun addTag(json: String) = tags.add(JsonParser.parseString(json).asJsonObject)

    /** The ids in the collection of comics or editions. */
    @Synchronized fun collection(kind: String): List<String> = collection.getValue(kind).toList()

    private val failures = HashMap<String, MutableList<Int>>()

    /** The next requests of [path] fail with these statuses, one each. */
    @Synchronized fun failNext(path: String, vararg statuses: Int) {
        failures.getOrPut(path) { mutableListOf() }.addAll(statuses.toList())
    }

    override fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        requests.add(ex.requestMethod + " " + ex.requestURI)
        failures[path]?.takeIf { it.isNotEmpty() }?.let { return reply(ex, it.removeAt(0), "{}") }
        val parts = path.trim('/').split("/")
        when {
            ex.requestMethod == "GET" && path.startsWith("/files/") ->
                files[path.removePrefix("/files/")]?.let { reply(ex, 200, it, "application/zip") } ?: reply(ex, 404, "{}")
            ex.requestMethod == "GET" && (path == "/api/v3/comics" || path == "/api/v3/comics/unread") -> {
                val tags = query["tags"].orEmpty().split(",").filter { it.isNotEmpty() }
                val index = query["index"]?.toInt() ?: 0
                val size = query["size"]?.toInt() ?: Int.MAX_VALUE
                val matching = comics.values.filter { comic -> tags.isEmpty() || comic.tagsOf().any { it in tags } }
                    .filter { path.endsWith("/comics") || (progress[it["id"].asString]?.get("progress")?.asFloat ?: 0f) == 0f }
                    .let { list -> when (query["order"]) {
                        // The app's orders: by publish date, or by the number of pages.
                        "NEWEST" -> list.sortedByDescending { it["publishDate"]?.asString.orEmpty() }
                        "OLDEST" -> list.sortedBy { it["publishDate"]?.asString.orEmpty() }
                        "SHORTEST" -> list.sortedBy { it["pages"]?.asJsonArray?.size() ?: 0 }
                        "LONGEST" -> list.sortedByDescending { it["pages"]?.asJsonArray?.size() ?: 0 }
                        else -> list
                    } }
                // index is the number of items before the page (the app sends the count it holds).
                val page = JsonArray().apply { matching.drop(index).take(size).forEach { add(it.summary()) } }
                reply(ex, 200, JsonObject().apply {
                    add("items", page)
                    add("options", JsonObject().apply { add("ordering", JsonArray()) })
                }.toString())
            }
            ex.requestMethod == "GET" && parts.size == 4 && parts[2] == "comic" && parts[0] == "api" ->
                comics[parts[3]]?.let { reply(ex, 200, it.toString()) } ?: reply(ex, 404, "{}")
            ex.requestMethod == "GET" && parts.size == 5 && parts[4] == "progress" ->
                progress[parts[3]]?.let { reply(ex, 200, JsonObject().apply { addProperty("id", parts[3]); it.entrySet().forEach { (k, v) -> add(k, v) } }.toString()) }
                    ?: reply(ex, 404, "{}")
            ex.requestMethod == "GET" && parts.size == 5 && parts[4] == "interactions" ->
                interactions[parts[3]]?.let { reply(ex, 200, it) } ?: reply(ex, 404, "{}")
            ex.requestMethod == "GET" && path == "/api/v1/tags" -> reply(ex, 200, com.google.gson.JsonArray().apply { tags.forEach(::add) }.toString())
            ex.requestMethod == "GET" && path == "/api/v2/editions" -> reply(ex, 200, JsonObject().apply {
                add("items", JsonArray().apply { editions.values.filter { it["year"]?.asString == query["year"] }.forEach { add(it) } })
            }.toString())
            ex.requestMethod == "GET" && path == "/api/v1/editions/years" -> reply(ex, 200, JsonObject().apply {
                add("items", JsonArray().apply {
                    editions.values.filter { it["year"] != null }.groupBy { it["year"].asString }.toSortedMap(reverseOrder()).forEach { (year, ofYear) ->
                        add(JsonObject().apply { addProperty("year", year); addProperty("title", year); add("imageUrl", ofYear.first()["imageUrl"]) })
                    }
                })
            }.toString())
            ex.requestMethod == "GET" && parts.size == 4 && parts[2] == "edition" ->
                editions[parts[3]]?.let { reply(ex, 200, it.toString()) } ?: reply(ex, 404, "{}")
            ex.requestMethod == "GET" && parts.size == 4 && parts[2] == "collection" -> {
                val ids = collection[parts[3]] ?: return reply(ex, 404, "{}")
                reply(ex, 200, JsonObject().apply {
                    add("items", JsonArray().apply { ids.mapNotNull { items[it] }.forEach { item ->
                        add(item.deepCopy().apply { add("progress", progress[item["id"].asString] ?: JsonObject().apply { addProperty("progress", 0f) }) })
                    } })
                }.toString())
            }
            ex.requestMethod == "PUT" && parts.size == 4 && parts[2] == "collection" -> {
                val ids = collection[parts[3]] ?: return reply(ex, 404, "{}")
                val body = JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
                val id = (body["comicId"] ?: body["editionId"])?.asString ?: return reply(ex, 400, "{}")
                ids.add(id)
                reply(ex, 204, null)
            }
            ex.requestMethod == "DELETE" && parts.size == 5 && parts[2] == "collection" -> {
                val ids = collection[parts[3] + "s"] ?: return reply(ex, 404, "{}")
                reply(ex, if (ids.remove(parts[4])) 204 else 404, null)
            }
            else -> reply(ex, 404, "{}")
        }
    }

    private fun JsonObject.tagsOf(): List<String> = get("tags")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()

    private fun JsonObject.summary(): JsonObject = JsonObject().also { item ->
        for (key in listOf("id", "title", "imageUrl", "publishDate", "visibleAfter")) get(key)?.let { item.add(key, it) }
    }


}
