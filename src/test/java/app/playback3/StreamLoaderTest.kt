/*
 * Checks that StreamLoader, when the auth check refuses a playable, plays a premium placeholder
 * built from the configured teaser. The teaser comes before the episode's own stream. A local
 * HttpServer serves the settings JSON, whose decoration URL points into the audio backend stub.
 * The stub serves episode 731. The loader, the auth checker and the config loader share one
 * StreamSelector whose coordinator records every play with its start. The test expects one play,
 * with a PlaceholderPlayback start, the PremiumPlaceholder type and the teaser URL followed by the
 * episode URL. Both servers stop in the finally block.
 */
package app.playback3

import app.amalia.settings.LoggingSettings
import app.auth5.AuthChecker
import app.error.ErrorMapper
import app.network.ApiConfig
import app.playable.AmaliaAudioPlayable
import app.playable.AudioTrackingParameters
import app.playable.PlaybackMode
import app.playable.PlayerPlaybackMode
import app.player.session.PlayerSession
import audio.fetch.AudioConfigLoader
import audio.network.AudioConfigFetcher
import audio.network.AudioItemFetcher
import com.sun.net.httpserver.HttpServer
import episodes.AmaliaPlayableFactory
import episodes.AmaliaPodcastRepository
import errors.PlaybackErrorMapper
import fetch.StreamFetcher
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import model.PlaceholderPlayback
import model.PlaybackStart
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.podcast.PodcastIntentResolver
import player.PlayerCoordinator
import repository.PlayableRepository
import stream.StreamType
import stubs.audio.AudioBackendStub

/** The SDK's stream loading: a playable the auth check refuses plays the configured premium placeholder first. */
@RunWith(RobolectricTestRunner::class)
class StreamLoaderTest {

    @Test
    fun aRefusedPlayablePlaysThePremiumPlaceholderAheadOfItsStreams() = runBlocking {
        val backend = AudioBackendStub()
        // Port 0 lets the system pick a free port, read back later from settings.address.port. A
        // backlog of 0 leaves the system default.
        val settings = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Answers only the settings path, with a premium decoration for podcast episodes that
            // names the teaser on the stub.
            createContext("/api/v1/settings") { exchange ->
                val body = """{"premium_audio_decoration":{"podcast_episode":"${backend.baseUrl}/audio/teaser.wav"}}""".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The declared length must equal the bytes written below. Closing the body through
                // use completes the exchange.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            // The server starts before any config load can reach it.
            start()
        }
        // The try block makes the stub and the server stop even when an assertion fails.
        try {
            // Registered under "731", the same id passed to loadStream below.
            backend.episodes["731"] = """{"podcastEpisode":{"id":"731","audioUrl":"${backend.baseUrl}/audio/ep1.wav"}}"""
            // With ignoreUnknownKeys, JSON fields that the decoded types do not declare are
            // skipped instead of failing decoding.
            val client = HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } }
            val played = mutableListOf<Pair<AmaliaAudioPlayable, PlaybackStart>>()
            // This selector is given to both AuthChecker and StreamLoader, so plays started by
            // either of them land in played.
            val selector = StreamSelector(Dispatchers.Unconfined, object : PlayerCoordinator {
                override suspend fun play(playable: AmaliaAudioPlayable, start: PlaybackStart) { played += playable to start }
                override fun connect(playable: AmaliaAudioPlayable): PlayerSession? = null
            })
            // One config loader, pointed at the settings server's actual port, is shared by the
            // auth check and the loader.
            val configs = AudioConfigLoader(AudioConfigFetcher(ApiConfig(client, "http://127.0.0.1:${settings.address.port}", LoggingSettings(enabled = false))), Dispatchers.Unconfined)
            val resolver = PodcastIntentResolver(AmaliaPodcastRepository(AudioItemFetcher(ApiConfig(client, backend.baseUrl, LoggingSettings(enabled = false)))), AmaliaPlayableFactory(), PlaybackErrorMapper())
            // The auth core module's own provider refuses everything.
            val auth = AuthChecker(AmaliaAuthCoreModule(), configs, object : ErrorMapper {}, selector)
            // Loads episode 731 with ClickToPlay and PodcastSingleEmbed tracking parameters, a
            // lambda returning null, and Audio as the requested stream type.
            StreamLoader(PlayableRepository(), configs, StreamFetcher(), resolver, auth, Dispatchers.Unconfined, selector)
                .loadStream("731", AudioTrackingParameters(PlaybackMode.ClickToPlay, PlayerPlaybackMode.PodcastSingleEmbed), { null }, StreamType.Audio)

            // The destructuring through single() fails unless exactly one play happened.
            val (playable, start) = played.single()
            assertEquals(PlaceholderPlayback, start)
            assertEquals(StreamType.PremiumPlaceholder, playable.streamType)
            // Order matters: the teaser URL from the settings comes first, then the episode's
            // audioUrl.
            assertEquals(listOf("${backend.baseUrl}/audio/teaser.wav", "${backend.baseUrl}/audio/ep1.wav"), playable.streams.map { it.url })
        } finally {
            backend.close()
            // stop(0) does not wait for open exchanges to finish.
            settings.stop(0)
        }
    }
}
