package rj

import kotlin.time.Duration

/**
 * Wall-clock checks on times taken from System.currentTimeMillis().
 */
object Clock {
    /** True once [duration] has passed since [sinceMillis]. */
    fun hasElapsed(sinceMillis: Long, duration: Duration): Boolean =
        System.currentTimeMillis() - sinceMillis >= duration.inWholeMilliseconds
}
