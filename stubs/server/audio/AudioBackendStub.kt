// Replaces the audio backend the player and podcast screens talk to: podcast episodes at
// /v3/podcast/podcast_episodes/{id}, a podcast's episodes at /v3/podcast/podcasts/{id}/podcast_episodes, an article's audio at /v3/article/articles/{id}/audio, the audio settings at /api/v1/settings and the audio files they point at, served from what a test gives.
package stubs.audio

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AudioBackendStub : AutoCloseable {

    /** Episode JSON bodies by episode id. */
    val episodes = ConcurrentHashMap<String, String>()

    /** A podcast's episode ids by podcast id (their bodies are [episodes]'). */
    val podcasts = ConcurrentHashMap<String, List<String>>()

    /** An article's audio JSON bodies by article id. */
    val articles = ConcurrentHashMap<String, String>()

    /** The audio settings JSON body served at /api/v1/settings (404 while null). */
    @Volatile var settings: String? = null

    /** Audio files by name, served at /audio/{name}. */
    val audioFiles = ConcurrentHashMap<String, ByteArray>()

    /** Bodies posted to any path, as (path, body). */
    val posted = CopyOnWriteArrayList<Pair<String, String>>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val (status, type, body) = when {
                exchange.requestMethod == "POST" -> {
                    posted += path to exchange.requestBody.readBytes().decodeToString()
                    Triple(204, null, null)
                }
                path.startsWith(EPISODES) ->
                    episodes[path.removePrefix(EPISODES)]?.let { Triple(200, "application/json", it.encodeToByteArray()) }
                        ?: Triple(404, null, null)
                path.startsWith(PODCASTS) && path.endsWith("/podcast_episodes") ->
                    podcasts[path.removePrefix(PODCASTS).removeSuffix("/podcast_episodes")]?.let { ids ->
                        val list = ids.mapNotNull { episodes[it] }.joinToString(",", "{\"podcastEpisodes\":[", "]}")
                        Triple(200, "application/json", list.encodeToByteArray())
                    } ?: Triple(404, null, null)
                path.startsWith(ARTICLES) && path.endsWith("/audio") ->
                    articles[path.removePrefix(ARTICLES).removeSuffix("/audio")]?.let { Triple(200, "application/json", it.encodeToByteArray()) }
                        ?: Triple(404, null, null)
                path == "/api/v1/settings" ->
                    settings?.let { Triple(200, "application/json", it.encodeToByteArray()) } ?: Triple(404, null, null)
                path.startsWith("/audio/") ->
                    audioFiles[path.removePrefix("/audio/")]?.let { Triple(200, "audio/wav", it) }
                        ?: Triple(404, null, null)
                else -> Triple(404, null, null)
            }
            if (type != null) exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(status, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)

    private companion object {
        const val EPISODES = "/v3/podcast/podcast_episodes/"
        const val PODCASTS = "/v3/podcast/podcasts/"
        const val ARTICLES = "/v3/article/articles/"
    }
}
