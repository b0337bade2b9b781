/*
 * Final game state, holding the time played and an optional resource string.
 */
package game.state2

import kotlin.time.Duration

data class Finished(val time: Duration, val resource: String?) : GameState()
