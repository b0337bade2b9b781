package app.ui

import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * The minute and second parts of a time, as the puzzles send them with their analytics events
 * (3725 s: 2 minutes, 5 seconds; whole hours are left out).
 */
object DateTimeUtils {
    @JvmStatic
    fun getMinutesPart(millis: Long): Long = millis / 1000 % 3600 / 60

    @JvmStatic
    fun getSecondsPart(millis: Long): Long = millis / 1000 % 60

    fun getMinutesPart(duration: Duration): Long = getMinutesPart(duration.toLong(DurationUnit.MILLISECONDS))

    fun getSecondsPart(duration: Duration): Long = getSecondsPart(duration.toLong(DurationUnit.MILLISECONDS))
}
