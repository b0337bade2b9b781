package app.player.progress

import amalia.player.progress.ParcelableData
import kotlinx.parcelize.Parcelize

/**
 * The progress when the position or duration is not known.
 */
@Parcelize
data object UnknownProgress : ParcelableData
