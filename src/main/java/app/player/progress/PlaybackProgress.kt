package app.player.progress

import amalia.player.progress.ParcelableData
import kotlinx.parcelize.Parcelize

/**
 * The progress through a finite item.
 *
 * @property position The position in milliseconds.
 * @property duration The duration in milliseconds.
 * @property speed The fraction played, 0 to 1.
 */
@Parcelize
data class PlaybackProgress(val position: Long, val duration: Long, val speed: Float) : ParcelableData
