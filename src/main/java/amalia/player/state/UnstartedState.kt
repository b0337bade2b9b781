package amalia.player.state

import kotlinx.parcelize.Parcelize

/**
 * Indicates the player is in the initial, unstarted state.
 */
@Parcelize data object UnstartedState : LifecycleState {
	/**
	 * Short label instead of the data-object default "UnstartedState".
	 */
	override fun toString(): String = "Unstarted"
}
