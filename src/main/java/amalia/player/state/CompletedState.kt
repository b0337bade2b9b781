package amalia.player.state

import amalia.player.progress.ParcelableData
import kotlinx.parcelize.Parcelize

/**
 * Indicates the player has finished playing the current media.
 *
 * @property progress The final progress of the completed playback.
 */
@Parcelize
data class CompletedState(override val progress: ParcelableData) : ActiveState, ProgressState {
	/**
	 * Shortened label without the "State" suffix, printing only the final progress.
	 */
	override fun toString(): String = "Completed(progress=$progress)"
}
