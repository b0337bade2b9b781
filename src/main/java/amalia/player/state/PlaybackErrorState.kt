package amalia.player.state

import androidx.media3.common.PlaybackException

/**
 * Indicates a playback error has occurred.
 *
 * @property exception The exception containing details of the playback error.
 */
data class PlaybackErrorState(val exception: PlaybackException) : PlayerError {
	/**
	 * Shares the "Error(" label with ErrorState, so only the exception text tells them apart.
	 */
	override fun toString(): String = "Error(exception=$exception)"
}
