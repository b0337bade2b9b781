package app.player.state

import androidx.media3.common.PlaybackException

/**
 * An action that a PlaybackStateMachine reduces into a new state.
 */
sealed interface PlayerAction {
    /** The player reached [code], one of the Player.STATE_* values. */
    data class PlaybackStateChanged(val code: Int, val playWhenReady: Boolean, val playing: Boolean) : PlayerAction

    /** A progress tick; [speed] is the fraction played, 0 to 1. */
    data class ProgressUpdate(val position: Long, val duration: Long, val speed: Float, val isLive: Boolean) : PlayerAction

    data object StopAction : PlayerAction

    data object PauseAction : PlayerAction

    data class SetVolume(val volume: Float) : PlayerAction

    data class SeekTo(val position: Long) : PlayerAction

    data object Release : PlayerAction

    data class PlaybackErrorState(val exception: PlaybackException) : PlayerAction

    data class SetPlaybackRate(val playbackRate: Float) : PlayerAction
}
