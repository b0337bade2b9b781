package amalia.player.state

/**
 * The player's volume changed to [volume].
 */
data class VolumeChange(val volume: Float) : PlayerError
