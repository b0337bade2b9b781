package amalia.player.state

/**
 * A playback state of a started player: buffering, playing, paused, seeking, completed or failed.
 */
sealed interface ActiveState : PlaybackState
