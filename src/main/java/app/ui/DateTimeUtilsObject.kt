package app.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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

    /**
     * [date] formatted with [pattern] as a number ("yyyy": the year), as the birthday checks ask it
     * (the waiting app/ui/DateTimeUtils.kt's formatDateAsInt does the same).
     */
    @JvmStatic
    fun formatAsInt(pattern: String, date: Date): Int = SimpleDateFormat(pattern, Locale.ROOT).format(date).toInt()
}
