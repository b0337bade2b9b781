package player

import nl.garnolin.donaldduck.run.runUntil
import nl.garnolin.donaldduck.run.wav
import amalia.player.state.PlaybackStateChange
import amalia.player.state.PlayerError
import amalia.player.state.VolumeChange
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import java.net.URL
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.audio.AudioBackendStub

@RunWith(RobolectricTestRunner::class)
class PlayerEventListenerTest {

    @Test
    fun podcastEpisodePlaysFromTheBackendAndIsReportedAsStateActions() = AudioBackendStub().use { backend ->
        backend.audioFiles["ep1.wav"] = wav()
        backend.episodes["ep1"] = """{"podcastEpisode":{"id":"ep1","title":"Episode 1","audioUrl":"${backend.baseUrl}/audio/ep1.wav"}}"""
        val episode = Json { ignoreUnknownKeys = true }
            .decodeFromString<AmaliaAudioItemResponse>(URL("${backend.baseUrl}/v3/podcast/podcast_episodes/ep1").readText())

        val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
        val actions = mutableListOf<PlayerError>()
        player.addListener(PlayerEventListener(player, { action: Any? -> actions += action as PlayerError }, 0))
        player.setMediaItem(MediaItem.fromUri(episode.data!!.audioUrl))
        player.prepare()
        player.play()
        runUntil { player.isPlaying || player.playerError != null }
        player.volume = 0.5f
        shadowOf(Looper.getMainLooper()).idle()
        player.release()

        assertTrue(actions.toString(), actions.contains(PlaybackStateChange(Player.STATE_READY, true, true)))
        assertTrue(actions.toString(), actions.contains(VolumeChange(0.5f)))
    }
}
