package amalia.player.state

/**
 * The player settings part of [AudioPlayerState].
 *
 * @property volume The player volume, 0 to 1.
 * @property playbackRate The playback speed, 1 being normal speed.
 */
data class PlayerConfigState(
    val volume: Float = 1f,
    val playbackRate: Float = 1f,
)
