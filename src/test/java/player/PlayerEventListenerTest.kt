package player

import amalia.player.state.PlaybackStateChange
import amalia.player.state.PlayerError
import amalia.player.state.VolumeChange
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerEventListenerTest {

    /** Two seconds of 16-bit mono silence at 8 kHz as a WAV file. */
    private fun wavFile(): File {
        val data = ByteArray(2 * 8000 * 2)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
            .putShort(2).putShort(16).put("data".toByteArray()).putInt(data.size)
        return File.createTempFile("episode", ".wav").apply { writeBytes(header.array() + data) }
    }

    @Test
    fun localMediaItemPlaysAndIsReportedAsStateActions() {
        val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
        val actions = mutableListOf<PlayerError>()
        player.addListener(PlayerEventListener(player, { action: Any? -> actions += action as PlayerError }, 0))

        player.setMediaItem(MediaItem.fromUri(wavFile().toURI().toString()))
        player.prepare()
        player.play()
        val deadline = System.currentTimeMillis() + 10_000
        while (!player.isPlaying && player.playerError == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        player.volume = 0.5f
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(actions.toString(), actions.contains(PlaybackStateChange(Player.STATE_READY, true, true)))
        assertTrue(actions.toString(), actions.contains(VolumeChange(0.5f)))
        player.release()
    }
}
