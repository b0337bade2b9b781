package app.player.progress

import amalia.player.progress.ParcelableData
import kotlinx.parcelize.Parcelize

/**
 * The progress of a live stream, which has no position or duration.
 */
@Parcelize
data object LiveProgress : ParcelableData
