package amalia.player.state

import kotlinx.parcelize.Parcelize

/**
 * Indicates the player has been released.
 */
@Parcelize data object ReleasedState : LifecycleState {
	/**
	 * Overrides the data-object default, which would print "ReleasedState".
	 */
	override fun toString(): String = "Released"
}
