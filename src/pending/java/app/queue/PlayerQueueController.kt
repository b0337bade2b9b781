package app.queue

import app.coordinator.PlayerCoordinator
import app.playback.positionOf
import app.player.session.PlayerSession
import app.session3.ScopedStateFactory
import app.stream.StreamType
import app.tracking.Tracker
import app.ui.log
import app.ui.playPlayable
import app.ui.toMillisOrNull

internal class PlayerQueueController(
    private val playbackState: ScopedStateFactory,
    private val playerCoordinator: PlayerCoordinator,
    private val tracker: Tracker,
) {
    /** Plays the current playable again with its stream of the given type, keeping the progress. */
    fun setStreamType(streamType: StreamType) {
        // Snapshot of the current playable and player state. Returns without switching when there
        // is no current playable.
        val sessionToCopyProgressFrom = playbackState.playableSource.current()?.let { playable ->
            val playerState = playbackState.playerState
            PlayerSession(playable, playerState.progress, playerState.queue, playerState.settings)
        } ?: return
        // Also returns when the position cannot be converted to milliseconds.
        val progressAtSwitchTime = toMillisOrNull(positionOf(sessionToCopyProgressFrom.progress)) ?: return

        val playableWithUpdatedStream = sessionToCopyProgressFrom
            .playable
            .streams
            .find { stream ->
                stream.type == streamType
            }
            ?.let {
                // Only the stream type changes. If the playable offers no stream of that type,
                // this logs and returns without switching.
                sessionToCopyProgressFrom.playable.copy(typeData = streamType)
            }
            ?: run {
                log(6, this)
                return
            }

        playPlayable(playerCoordinator, playableWithUpdatedStream) {
            sessionToCopyProgressFrom.copy(progressAtSwitchTime)
        }
    }
}
