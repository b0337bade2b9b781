package amalia.player.state

import amalia.player.progress.ParcelableData
import kotlinx.parcelize.Parcelize

/**
 * Indicates whether playback is currently active.
 *
 * @property progress The current playback progress.
 */
@Parcelize
data class PlayingState(override val progress: ParcelableData) : ActiveState, ProgressState {
	/**
	 * Label drops the "State" suffix and shows only progress.
	 */
	override fun toString(): String = "Playing(progress=$progress)"
}
