package content

import androidx.lifecycle.ViewModel
import androidx.media3.common.C
import androidx.media3.session.MediaController
import app.miniplayer.MiniplayerViewState
import app.player.AudioServiceClient
import app.player.state.MiniplayerState
import app.player.state.PlayerState
import controls.AudioControl
import controls.PlayPauseControl
import controls.SeekBackwardsControl
import controls.SeekForwardsControl
import controls.SkipToNextControl
import controls.SkipToPreviousControl
import kotlinx.coroutines.flow.StateFlow
import playback.PlaybackRepository
import player.PlayerController

/**
 * The player screen's state (app.ui.ContentScreen resolves it from the audio SDK's Koin): what the
 * audio player service plays, as the mini player follows it ([PlaybackRepository]); null while
 * nothing is loaded. The screen shows while the full player shows the item
 * ([PlayerController.playerState]); its controls and seek bar act on the service's player through
 * the app's client of it.
 */
class ContentViewModel(
    playbackRepository: PlaybackRepository,
    client: AudioServiceClient,
    private val playerController: PlayerController,
) : ViewModel() {
    val state: StateFlow<MiniplayerViewState?> = playbackRepository.state

    /** Which player shows the item played. */
    val playerState: StateFlow<PlayerState?> = playerController.playerState

    /** Closes the full player: the mini player shows the item [id] again. */
    fun close(id: String) {
        playerController.playerState.value = MiniplayerState(id)
    }

    private var controller: MediaController? = null

    init {
        client.connect { connected: MediaController -> controller = connected }
    }

    /** Where the service's player is in its item (0 before it is connected). */
    val positionMs: Int
        get() = controller?.currentPosition?.toInt() ?: 0

    /** The length of the item the service plays, 0 while it is not known. */
    val durationMs: Int
        get() = controller?.duration?.takeIf { it != C.TIME_UNSET }?.toInt() ?: 0

    /**
     * The controls of the player's controls row: previous and next (usable while the service's
     * player has an item before or after this one), back, play or pause and forward.
     */
    val controls: List<AudioControl>
        get() = listOf(
            SkipToPreviousControl(controller?.hasPreviousMediaItem() == true),
            SeekBackwardsControl,
            PlayPauseControl,
            SeekForwardsControl,
            SkipToNextControl(controller?.hasNextMediaItem() == true),
        )

    fun seekTo(positionMs: Int) {
        controller?.seekTo(positionMs.toLong())
    }

    fun control(control: AudioControl) {
        val player = controller ?: return
        when (control) {
            PlayPauseControl -> if (player.isPlaying) player.pause() else player.play()
            SeekBackwardsControl -> player.seekBack()
            SeekForwardsControl -> player.seekForward()
            is SkipToPreviousControl -> player.seekToPrevious()
            is SkipToNextControl -> player.seekToNext()
        }
    }
}
