package amalia.player.state

import amalia.player.progress.ParcelableData
import kotlinx.parcelize.Parcelize

/**
 * Indicates whether the player is currently buffering data.
 *
 * @property playWhenReady Whether playback will proceed when ready.
 * @property progress The current playback progress.
 */
@Parcelize
data class BufferingState(val playWhenReady: Boolean, override val progress: ParcelableData) :
	ActiveState, ProgressState {
	/**
	 * Replaces the generated data-class text with a shorter label without the "State" suffix,
	 * still listing both properties.
	 */
	override fun toString(): String = "Buffering(playWhenReady=$playWhenReady, progress=$progress)"
}
