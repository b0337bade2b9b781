package amalia.player.state

import amalia.player.progress.ParcelableData
import kotlinx.parcelize.Parcelize

/**
 * Indicates whether a seek operation is in progress.
 *
 * @property playWhenReady Whether playback will proceed when the seek completes.
 * @property progress The current playback progress.
 */
@Parcelize
data class SeekingState(val playWhenReady: Boolean, override val progress: ParcelableData) :
	ActiveState, ProgressState {
	/**
	 * Same layout as the buffering label, so the two strings differ only in their leading name.
	 */
	override fun toString(): String = "Seeking(playWhenReady=$playWhenReady, progress=$progress)"
}
