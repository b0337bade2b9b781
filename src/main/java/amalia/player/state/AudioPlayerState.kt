package amalia.player.state

/**
 * Represents the state of the audio player.
 *
 * @property mediaId The current media id
 * @property playerConfigState The configuration settings for the player.
 * @property playbackState The playback state information.
 */
data class AudioPlayerState(
    val mediaId: String,
    val playerConfigState: PlayerConfigState,
    val playbackState: PlaybackState,
) {
    /**
     * The label reads "AmaliaAudioPlayerState", not the class name. Nested states appear through
     * their own short toString labels.
     */
    override fun toString(): String =
        "AmaliaAudioPlayerState(mediaId=$mediaId, playerConfigState=$playerConfigState, playbackState=$playbackState)"
}
