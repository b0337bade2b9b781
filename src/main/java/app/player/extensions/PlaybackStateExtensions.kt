package app.player.extensions

import amalia.player.progress.ParcelableData
import amalia.player.state.BufferingState
import amalia.player.state.PlaybackState
import amalia.player.state.PlayingState
import amalia.player.state.ProgressState
import amalia.player.state.SeekingState
import app.player.progress.UnknownProgress

/**
 * The progress that [playbackState] carries, or [UnknownProgress] for a state without one.
 */
fun progressOf(playbackState: PlaybackState): ParcelableData =
    (playbackState as? ProgressState)?.progress ?: UnknownProgress

/**
 * Whether playback goes on after a seek from [playbackState]: it does when the player was
 * playing, or buffering or seeking to play.
 */
fun seekOriginOf(playbackState: PlaybackState): Boolean = when (playbackState) {
    is PlayingState -> true
    is BufferingState -> playbackState.playWhenReady
    is SeekingState -> playbackState.playWhenReady
    else -> false
}
