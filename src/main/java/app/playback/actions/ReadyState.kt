package app.playback.actions

/**
 * Held nowhere in the first commit; written from its callers (VideoPlayerScreen, renderPlayer,
 * AudioControlsContent, PlayerControls): the item that the player has loaded, as the player screen
 * shows it: its cover [imageUrl] (drawn behind the controls), its [title] and whether it plays.
 */
data class ReadyState(
    val imageUrl: String,
    val title: String,
    val isPlaying: Boolean,
) : PlaybackCommand
