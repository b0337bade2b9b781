package amalia.player.state

import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * Indicates a playback error has occurred.
 *
 * @property exception The exception containing details of the playback error.
 */
@Parcelize
data class ErrorState(val exception: AmaliaException) : ActiveState {
	/**
	 * Prints the same "Error(" label as PlaybackErrorState, so the text alone doesn't tell the two
	 * types apart.
	 */
	override fun toString(): String = "Error(exception=$exception)"
}
