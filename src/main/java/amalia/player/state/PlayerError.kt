package amalia.player.state

/**
 * An action reported by the player or asked of it, that moves the [AudioPlayerState] on.
 */
sealed interface PlayerError {
    /** A seek to [positionMs] asked of the player. */
    data class SeekCommand(val positionMs: Long) : PlayerError
}
