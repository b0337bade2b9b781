package amalia.player.state

/**
 * The player's playback speed changed to [speed].
 */
data class PlaybackParametersChange(val speed: Float) : PlayerError
