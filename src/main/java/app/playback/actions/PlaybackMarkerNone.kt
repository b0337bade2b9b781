package app.playback.actions

/**
 * Used by app.audio.player's AudioPlayerViewModel: no marker set for the current item (a new item
 * clears it to this).
 */
object PlaybackMarkerNone : PlaybackMarker
