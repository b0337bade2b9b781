/*
 * Builds the mini player's view state from a media controller and publishes it through a
 * StateFlow. Once the client connects, one state is published at once. A new one follows after
 * each batch of player events. A main-dispatcher coroutine also republishes every second while
 * playing, so the shown progress keeps advancing between events. viewState derives every state and
 * gives null when no item is loaded.
 */
package playback

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.miniplayer.MiniplayerViewState
import app.player.AudioServiceClient
import app.player.speed.PlayerSpeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import playable.FiniteFraction
import playable.Indefinite

/**
 * What the audio player service plays, as the mini player shows it: null while nothing is loaded.
 * It follows the service through the app's client of it, and the progress once a second while it
 * plays.
 */
class PlaybackRepository(client: AudioServiceClient) {
    private val current = MutableStateFlow<MiniplayerViewState?>(null)
    val state: StateFlow<MiniplayerViewState?> = current
    /**
     * SupervisorJob keeps one failed child from cancelling the other coroutines in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // state stays null until this callback runs with the connected controller.
        client.connect { controller: MediaController ->
            current.value = viewState(controller)
            controller.addListener(object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    current.value = viewState(player)
                }
            })
            scope.launch {
                // isPlaying is checked on each tick rather than ending the loop, so updates resume
                // when playback restarts.
                while (true) {
                    delay(PROGRESS_INTERVAL_MS)
                    if (controller.isPlaying) current.value = viewState(controller)
                }
            }
        }
    }

    private fun viewState(player: Player): MiniplayerViewState? {
        val item = player.currentMediaItem ?: return null
        // An unset or non-positive duration gives Indefinite. For example, position 30 000 ms of a
        // 120 000 ms duration gives FiniteFraction(0.25).
        val duration = player.duration
        // A speed of 1.5 marks the speed as active, while exactly 1.0 does not.
        val speed = player.playbackParameters.speed
        return MiniplayerViewState(
            miniplayerId = item.mediaId,
            image = player.mediaMetadata.artworkUri?.toString(),
            title = player.mediaMetadata.title?.toString(),
            progress = if (duration == C.TIME_UNSET || duration <= 0) Indefinite.INSTANCE
            else FiniteFraction(player.currentPosition.toFloat() / duration),
            isPlaying = player.isPlaying,
            isLoading = player.playbackState == Player.STATE_BUFFERING,
            speed = PlayerSpeed(speed).formatSpeed(),
            isSpeedActive = speed != 1f,
            showVideo = false,
        )
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 1_000L
    }
}
