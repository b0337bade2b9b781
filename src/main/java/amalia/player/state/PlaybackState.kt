package amalia.player.state

import android.os.Parcelable

/**
 * The playback part of [AudioPlayerState]: one of the lifecycle states (unstarted, stopped,
 * released), the progress-bearing states (buffering, playing, paused, seeking, completed) or an
 * error.
 */
sealed interface PlaybackState : Parcelable
