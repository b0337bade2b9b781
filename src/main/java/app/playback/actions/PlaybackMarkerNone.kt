package app.playback.actions

/**
 * Held nowhere in the first commit; written from app.audio.player's AudioPlayerViewModel: no
 * marker set for the current item (a new item clears it to this).
 */
object PlaybackMarkerNone : PlaybackMarker
