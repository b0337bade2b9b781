/*
 * Immutable snapshot of what the miniplayer shows: artwork, title, progress, play and loading
 * flags, speed and video visibility.
 */
package app.miniplayer

import playable.Progress

data class MiniplayerViewState(
    val miniplayerId: String,
    val image: String?,
    val title: String?,
    val progress: Progress,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val speed: String?,
    val isSpeedActive: Boolean,
    val showVideo: Boolean
)
