package app.action

import app.player.state.PlayerAction

/**
 * What the player service dispatches to each playable's state
 * machine as it is destroyed, its player stopped (the machine's stop; the service releases the
 * machines after).
 */
typealias ServiceDestroyed = PlayerAction.StopAction
