package amalia.player.state

import amalia.player.progress.ParcelableData
import kotlinx.parcelize.Parcelize

/**
 * Indicates whether playback is currently paused.
 *
 * @property progress The current playback progress.
 */
@Parcelize
data class PausedState(override val progress: ParcelableData) : ActiveState, ProgressState {
	/**
	 * Label drops the "State" suffix. Equality still comes from the generated data-class members.
	 */
	override fun toString(): String = "Paused(progress=$progress)"
}
