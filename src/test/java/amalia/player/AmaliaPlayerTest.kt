package amalia.player

import amalia.IsAmaliaInitialized
import amalia.embed.EmbedType
import android.os.Looper
import androidx.media3.session.MediaSession
import koinwrapper.AmaliaKoinWrapper
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppStartup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playable.FiniteFraction
import playback.PlaybackRepository
import sdk.AmaliaSdk
import stubs.audio.AudioBackendStub
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AmaliaPlayerTest {

    /** A new process starts without WorkManager, App Startup, the audio SDK or Media3's sessions. */
    @Before
    fun forgetProcessState() {
        workqueue.forgetWorkManager()
        forgetAppStartup()
        AmaliaSdk.koinWrapper.koinApplication?.close()
        AmaliaSdk.koinWrapper.koinApplication = null
        AmaliaSdk.moduleInstaller.registry.modules.clear()
        AmaliaSdk.isInstalled = false
        (MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun forgetBackend() {
        System.clearProperty("amalia.baseUrl")
    }

    @Test
    fun aPodcastEpisodeAskedForByItsIdIsFetchedAndPlaysInTheService() = AudioBackendStub().use { backend ->
        backend.audioFiles["ep1.wav"] = wav()
        backend.episodes["731"] = """{"podcastEpisode":{"id":"731","title":"Episode 1","audioUrl":"${backend.baseUrl}/audio/ep1.wav"}}"""
        System.setProperty("amalia.baseUrl", backend.baseUrl)
        System.setProperty("robolectric.bindRealServices", "true")
        createAppProviders()
        val koin = AmaliaKoinWrapper.current().requireKoin("test")
        // The app asks the SDK's player once the SDK says it is installed.
        assertTrue(koin.get<IsAmaliaInitialized>().state.value)

        koin.get<AmaliaPlayer>().play("731", EmbedType.PodcastSingleEmbed)

        // What the mini player follows: the episode, playing.
        val state = koin.get<PlaybackRepository>().state
        runUntil { state.value?.isPlaying == true }
        assertEquals("731", state.value!!.miniplayerId)
        assertEquals("Episode 1", state.value!!.title)
        assertTrue(state.value!!.isPlaying)
        // Its progress moves on as it plays (two seconds long).
        runUntil { ((state.value?.progress as? FiniteFraction)?.fraction ?: 0f) >= 0.5f }
        assertTrue((state.value!!.progress as FiniteFraction).fraction >= 0.5f)
    }

    /** Two seconds of 16-bit mono silence at 8 kHz as a WAV file. */
    private fun wav(): ByteArray {
        val data = ByteArray(2 * 8000 * 2)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
            .putShort(2).putShort(16).put("data".toByteArray()).putInt(data.size)
        return header.array() + data
    }

    /** Moves the main looper (the player's clock) on with real time until [done] or 10 s. */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}
