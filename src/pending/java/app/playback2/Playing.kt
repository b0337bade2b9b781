package app.playback2

/**
 * Active state: the items being played and the instructions that drive playback.
 */
data class Playing(
    val metadata: List<app.asset.MediaItem>,
    val instructions: PlaybackInstructions,
) : PlaybackState()
