package app.playback2

import app.telvenix.TelvenixItem

/**
 * Active state: the strips in their current order and the puzzle they make.
 */
data class Playing(
    val metadata: List<app.asset.MediaItem>,
    val instructions: TelvenixItem,
) : PlaybackState()
