package app.playback

import amalia.player.state.AudioPlayerState
import amalia.player.state.ErrorState
import amalia.player.state.PlayingState
import amalia.player.state.ReleasedState
import amalia.player.state.SeekingState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import app.playable.AudioPlayable
import app.player.progress.PlaybackProgress
import app.player.state.PlayerAction
import java.io.IOException
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaAudioGeoException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackStateMachineTest {

    private val episode = object : AudioPlayable {
        override val mediaId = "episode-1"
        override val isLive = false
    }

    @Test
    fun playerEventsAreReducedIntoStatesAndHeardByListeners() {
        val logged = mutableListOf<String>()
        val machine = PlaybackStateMachine(episode) { _, message -> logged += message }
        val heard = mutableListOf<AudioPlayerState>()
        machine.addListener { heard += it }

        machine.dispatch(PlayerAction.PlaybackStateChanged(Player.STATE_READY, playWhenReady = true, playing = true))
        machine.dispatch(PlayerAction.ProgressUpdate(position = 30_000, duration = 60_000, speed = 0.5f, isLive = false))
        assertEquals(PlayingState(PlaybackProgress(30_000, 60_000, 0.5f)), machine.state.playbackState)

        machine.dispatch(PlayerAction.SeekTo(45_000))
        assertEquals(SeekingState(true, PlaybackProgress(45_000, 60_000, 0.5f)), machine.state.playbackState)

        val forbidden = HttpDataSource.InvalidResponseCodeException(
            451, null, IOException(), emptyMap(), DataSpec.Builder().setUri("http://127.0.0.1/a.mp3").build(), ByteArray(0)
        )
        machine.dispatch(PlayerAction.PlaybackErrorState(ExoPlaybackException.createForSource(forbidden, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)))
        assertTrue((machine.state.playbackState as ErrorState).exception is AmaliaAudioGeoException)

        machine.release()
        machine.dispatch(PlayerAction.PauseAction)
        assertEquals(ReleasedState, heard.last().playbackState)
        assertEquals(6, heard.size)
        assertEquals(1, logged.size)
    }
}
