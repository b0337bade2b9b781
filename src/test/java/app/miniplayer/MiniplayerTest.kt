package app.miniplayer

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import app.player.AudioServiceClient
import app.util3.ViewModelHost
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import koinwrapper.AmaliaKoinWrapper
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppStartup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.audio.AudioBackendStub

@RunWith(RobolectricTestRunner::class)
class MiniplayerTest {

    /** A new process starts without WorkManager, App Startup, the audio SDK or Media3's sessions. */
    @Before
    fun forgetProcessState() {
        workqueue.forgetWorkManager()
        forgetAppStartup()
    }

    @Test
    fun theMiniPlayerShowsWhatThePlayerServicePlays() = AudioBackendStub().use { backend ->
        backend.audioFiles["ep1.wav"] = wav()
        System.setProperty("robolectric.bindRealServices", "true")
        createAppProviders()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ViewModelHost() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), texts(activity))

        var controller: MediaController? = null
        AmaliaKoinWrapper.current().requireKoin("test").get<AudioServiceClient>().connect { controller = it }
        runUntil { controller != null }
        controller!!.setMediaItem(
            MediaItem.Builder().setMediaId("ep1")
                .setMediaMetadata(MediaMetadata.Builder().setTitle("Episode 1").build())
                .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(Uri.parse("${backend.baseUrl}/audio/ep1.wav")).build())
                .build()
        )
        controller!!.prepare()
        controller!!.play()
        runUntil { "Episode 1" in texts(activity) }
        assertTrue("Episode 1" in texts(activity))
        controller!!.release()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(activity: ComponentActivity): List<String> =
        composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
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

    /** Moves the main looper (the player's clock) on with real time until [done] or 5 s. */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}
