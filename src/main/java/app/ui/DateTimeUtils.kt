/*
 * Formats a date with a pattern and parses the result as an Int. It also splits a duration into
 * its minute-of-hour and second-of-minute parts, and the millisecond overloads convert and
 * delegate.
 */
package app.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit

object DateTimeUtils {
    fun formatAsInt(pattern: String, date: Date): Int {
        val formatted = SimpleDateFormat(pattern, Locale.ROOT).format(date)
        return formatted.toInt()
    }

    fun getMinutesPart(value: Duration): Long {
        // For 3725 seconds, 3725 % 3600 gives 125, and 125 / 60 gives 2 minutes.
        return value.toLong(DurationUnit.SECONDS) % 3600 / 60
    }

    fun getSecondsPart(value: Duration): Long {
        return value.toLong(DurationUnit.SECONDS) % 60
    }

    /** The same parts of a time that a puzzle counts in milliseconds. */
    @JvmStatic
    fun getMinutesPart(millis: Long): Long = getMinutesPart(millis.milliseconds)

    @JvmStatic
    fun getSecondsPart(millis: Long): Long = getSecondsPart(millis.milliseconds)
}
