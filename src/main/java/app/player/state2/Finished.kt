/*
 * Immutable record of size, click count, duration and optional resource.
 */
package app.player.state2

import kotlin.time.Duration

data class Finished(
    val size: Int,
    val clicks: Int,
    val duration: Duration,
    val resource: String?
) : ListenerHolder()
