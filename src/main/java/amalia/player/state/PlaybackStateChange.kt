package amalia.player.state

/**
 * The player's state changed.
 *
 * @property playbackState One of the Player.STATE_* values.
 * @property isPlaying Whether the player is playing.
 * @property playWhenReady Whether the player plays as soon as it is ready.
 */
data class PlaybackStateChange(
    val playbackState: Int,
    val isPlaying: Boolean,
    val playWhenReady: Boolean,
) : PlayerError
