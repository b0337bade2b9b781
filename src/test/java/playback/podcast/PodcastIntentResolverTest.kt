/*
 * Runs PodcastIntentResolver against a local audio backend whose address reaches the app through
 * the "amalia.baseUrl" property, set before the start. The resolver turns the served episode JSON
 * into a playable. Once the server is closed, the same intent resolves to a Failure holding a
 * network exception. The property is cleared after the test so later starts don't pick up the
 * closed address.
 */
package playback.podcast

import app.playable.AudioTrackingParameters
import app.playable.PlaybackMode
import app.playable.PlayerPlaybackMode
import app.stream.AmaliaAudioStream
import app.stream.StreamType
import audio.network.AudioItemFetcher
import episodes.AmaliaPlayableFactory
import episodes.AmaliaPodcastRepository
import errors.PlaybackErrorMapper
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioNetworkException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import stubs.audio.AudioBackendStub

/** The podcast intent's resolver, on the audio backend's client as the app's start installs it. */
@RunWith(RobolectricTestRunner::class)
class PodcastIntentResolverTest {

    @After fun forgetBackend() {
        System.clearProperty("amalia.baseUrl")
    }

    @Test
    fun anEpisodeResolvesToItsPlayableAndAnUnreachableBackendToANetworkFailure() = runBlocking {
        val tracking = AudioTrackingParameters(PlaybackMode.ClickToPlay, PlayerPlaybackMode.PodcastSingleEmbed)
        val intent = PodcastIntent("ep-one", "queue-1", tracking)
        val backend = AudioBackendStub()
        try {
            backend.episodes["ep-one"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","audioUrl":"${backend.baseUrl}/audio/ep1.wav","show":{"title":"Duckcast"}}}"""
            System.setProperty("amalia.baseUrl", backend.baseUrl)
            // The start comes after the property is set, so the client it installs in Koin,
            // fetched just below, is built while the address is present.
            startAppProcess()
            val resolver = PodcastIntentResolver(
                AmaliaPodcastRepository(AudioItemFetcher(KoinJavaComponent.getKoin().get())),
                AmaliaPlayableFactory(),
                PlaybackErrorMapper(),
            )

            val playable = (resolver.resolve(intent) as Success).playable
            // The media id is the JSON's own "id" field, not the "ep-one" key the intent asked
            // for. The queue id and the tracking parameters come from the intent unchanged.
            assertEquals("731", playable.mediaId)
            assertEquals("queue-1", playable.queueId)
            assertEquals("Episode 1", playable.title)
            assertEquals("Duckcast", playable.subtitle)
            assertEquals(listOf(AmaliaAudioStream("${backend.baseUrl}/audio/ep1.wav", StreamType.Audio)), playable.streams)
            assertEquals(tracking, playable.trackingParameters)

            // Closing the server here makes the second resolve meet an unreachable backend. The
            // finally block closes it again, so close is called twice on this path.
            backend.close()
            val failure = resolver.resolve(intent) as Failure
            assertTrue(failure.toString(), failure.exception is AmaliaAudioNetworkException)
        } finally {
            backend.close()
        }
    }
}
