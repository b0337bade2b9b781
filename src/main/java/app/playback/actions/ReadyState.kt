package app.playback.actions

import controls.AudioControl

/**
 * Held nowhere in the first commit; written from its callers (VideoPlayerScreen, renderPlayer,
 * AudioControlsContent, PlayerControls): the item that the player has loaded, as the player screen
 * shows it: its cover [imageUrl] (drawn behind the controls), its [title], whether it plays and
 * the [controls] it offers (app.player.audio.AudioControlsRow's).
 */
data class ReadyState(
    val imageUrl: String,
    val title: String,
    val isPlaying: Boolean,
    val controls: List<AudioControl>,
) : PlaybackCommand
