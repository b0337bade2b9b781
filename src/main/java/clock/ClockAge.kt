package clock

import kotlin.time.Duration

/**
 * True when more than [maxAge] has passed since [timestampMillis] (milliseconds since the epoch),
 * measured against the current system time.
 */
fun ClockUtils.isOlderThan(timestampMillis: Long, maxAge: Duration): Boolean =
    System.currentTimeMillis() - timestampMillis > maxAge.inWholeMilliseconds
