// Replaces the app backend's discover endpoints (homepages, posts, polls, quizzes, giveaways) on this machine.
package stubs.home

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Serves what app.discover.DiscoverApi and giveaway.api.GiveawayApi ask, from the data a test or
 * run puts here: the static and dynamic homepage of each configuration, posts (by id, code and
 * tag), the items of the post/poll/question/quiz lists (paged by index and size, filtered by tag),
 * quizzes, polls and giveaways. It stores each poll vote (PUT) and answers a poll's result from the
 * stored votes; it stores each giveaway claim and answers the giveaway's outcome. Point the app's
 * environment (app.environment.BfmEnvironmentStore) at [baseUrl].
 */
class HomeBackendServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    private val homepages = ConcurrentHashMap<String, String>()
    private val posts = CopyOnWriteArrayList<Map<String, Any?>>()
    private val lists = ConcurrentHashMap<String, CopyOnWriteArrayList<Pair<Set<String>, Map<String, Any?>>>>()
    private val quizzes = ConcurrentHashMap<String, Map<String, Any?>>()
    private val pollChoices = ConcurrentHashMap<String, List<Long>>()
    private val giveaways = ConcurrentHashMap<String, Map<String, Any?>>()
    private val failures = ConcurrentHashMap<String, MutableList<Int>>()
    private val progress = ConcurrentHashMap<String, Float>()

    /** The votes received, by poll id: the choice ids in the order they came. */
    val votes = ConcurrentHashMap<String, CopyOnWriteArrayList<Long>>()

    /** The giveaway ids claimed, in the order the claims came. */
    val claims = CopyOnWriteArrayList<String>()

    /** Every request received: method, path and query. */
    val requests = CopyOnWriteArrayList<String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Puts a homepage ("static" or "dynamic") of a configuration key, as the JSON the app parses. */
    fun putHomepage(kind: String, configuration: String, json: String) {
        homepages["$kind/$configuration"] = json
    }

    /** Puts a post: its JSON fields (id, code, title...) and the tags it can be found by. */
    fun addPost(post: Map<String, Any?>, vararg tags: String) {
        posts.add(post + ("__tags" to tags.toList()))
    }

    /** Adds a widget to a list ("post", "poll", "question" or "quiz"), found under the given tags. */
    fun addListItem(list: String, widget: Map<String, Any?>, vararg tags: String) {
        lists.getOrPut(list) { CopyOnWriteArrayList() }.add(tags.toSet() to widget)
    }

    /** The reading progress (0 to 1) of comic [id], which a birthday post in the feed reads. */
    fun putProgress(id: String, value: Float) {
        progress[id] = value
    }

    fun putQuiz(id: String, quiz: Map<String, Any?>) {
        quizzes[id] = quiz
    }

    /** Puts a poll with the ids of its choices; its result counts the votes stored here. */
    fun putPoll(id: String, vararg choiceIds: Long) {
        pollChoices[id] = choiceIds.toList()
    }

    /** Puts a giveaway and the outcome ("WIN" or "LOSE") a claim gets, with an optional prize. */
    fun putGiveaway(id: String, outcome: String, prizeType: String? = null, prizeValue: String? = null) {
        giveaways[id] = mapOf(
            "outcome" to outcome,
            "prize" to prizeType?.let { mapOf("type" to it, "value" to prizeValue) },
        )
    }

    /** The next requests whose path starts with [pathPrefix] fail with these statuses, one each. */
    fun failNext(pathPrefix: String, vararg statuses: Int) {
        failures.getOrPut(pathPrefix) { mutableListOf() }.addAll(statuses.toList())
    }

    init {
        server.createContext("/api/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, mapOf("message" to e.toString()))
            }
        }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        requests.add("${exchange.requestMethod} ${uri.path}" + (uri.rawQuery?.let { "?$it" } ?: ""))
        val failing = synchronized(failures) {
            failures.entries.firstOrNull { uri.path.startsWith(it.key) && it.value.isNotEmpty() }?.value?.removeAt(0)
        }
        if (failing != null) return respond(exchange, failing, mapOf("message" to "failing as asked"))
        val query = (uri.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val path = uri.path.removePrefix("/api/").split("/")
        val get = exchange.requestMethod == "GET"
        when {
            get && path.size == 4 && path[0] == "v4" && path[1] == "discover" && path[2] in setOf("static", "dynamic") ->
                homepages["${path[2]}/${path[3]}"]?.let { respondRaw(exchange, 200, it) } ?: respond(exchange, 404, null)
            get && path.size == 3 && path[1] == "discover" && path[2] in setOf("post", "poll", "question", "quiz") ->
                respond(exchange, 200, listPage(path[2], query))
            get && path.size == 4 && path.take(3) == listOf("v3", "discover", "post") ->
                respondPost(exchange) { it["id"] == path[3] }
            get && path.size == 5 && path.take(3) == listOf("v3", "discover", "post") && path[3] == "by-code" ->
                respondPost(exchange) { it["code"] == path[4] }
            get && path.size == 5 && path.take(3) == listOf("v3", "discover", "post") && path[3] == "by-tag" ->
                respondPost(exchange) { path[4] in (it["__tags"] as List<*>) }
            get && path.size == 4 && path.take(3) == listOf("v3", "discover", "quiz") ->
                quizzes[path[3]]?.let { respond(exchange, 200, it) } ?: respond(exchange, 404, null)
            get && path.size == 3 && path.take(2) == listOf("v1", "poll") -> pollResult(exchange, path[2])
            get && path.size == 4 && path.take(2) == listOf("v2", "comic") && path[3] == "progress" ->
                progress[path[2]]?.let { respond(exchange, 200, mapOf("progress" to it)) } ?: respond(exchange, 404, null)
            exchange.requestMethod == "PUT" && path.size == 5 && path.take(2) == listOf("v1", "poll") && path[3] == "choice" -> {
                val choices = pollChoices[path[2]] ?: return respond(exchange, 404, null)
                val choice = path[4].toLong()
                if (choice !in choices) return respond(exchange, 400, mapOf("message" to "no such choice"))
                votes.getOrPut(path[2]) { CopyOnWriteArrayList() }.add(choice)
                respond(exchange, 204, null)
            }
            get && path.size == 4 && path.take(3) == listOf("v1", "giveaway", "claim") -> {
                val giveaway = giveaways[path[3]] ?: return respond(exchange, 404, null)
                claims.add(path[3])
                respond(exchange, 200, giveaway)
            }
            else -> respond(exchange, 404, null)
        }
    }

    private fun listPage(list: String, query: Map<String, String>): Map<String, Any?> {
        val tags = query["tags"].orEmpty().split(",").filter { it.isNotEmpty() }.toSet()
        val items = lists[list].orEmpty().filter { (itemTags, _) -> tags.isEmpty() || itemTags.any { it in tags } }
        val index = query["index"]?.toInt() ?: 0
        val size = query["size"]?.toInt() ?: items.size
        val page = items.drop(index * size).take(size)
        return mapOf("layout" to mapOf("rows" to page.map { mapOf("widgets" to listOf(it.second)) }))
    }

    private fun respondPost(exchange: HttpExchange, match: (Map<String, Any?>) -> Boolean) {
        val post = posts.firstOrNull(match) ?: return respond(exchange, 404, null)
        respond(exchange, 200, post - "__tags")
    }

    private fun pollResult(exchange: HttpExchange, id: String) {
        val choices = pollChoices[id] ?: return respond(exchange, 404, null)
        val received = votes[id].orEmpty()
        val total = received.size
        respond(exchange, 200, mapOf(
            "id" to id,
            "votes" to total,
            "choices" to choices.map { choice ->
                val count = received.count { it == choice }
                mapOf("id" to choice, "votes" to count, "percentage" to if (total == 0) 0f else count * 100f / total)
            },
        ))
    }

    private fun respond(exchange: HttpExchange, status: Int, body: Any?) =
        respondRaw(exchange, status, body?.let { gson.toJson(it) })

    private fun respondRaw(exchange: HttpExchange, status: Int, json: String?) {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            val bytes = JsonParser.parseString(json).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        exchange.close()
    }

    override fun close() = server.stop(0)
}
