package amalia.player.state

import kotlinx.parcelize.Parcelize

/**
 * Indicates the player has been stopped.
 */
@Parcelize data object StoppedState : LifecycleState {
	/**
	 * Keeps the short label instead of the data-object default "StoppedState".
	 */
	override fun toString(): String = "Stopped"
}
