package app.ui

/**
 * The minute and second parts of a time in milliseconds, as the puzzles send them with their
 * analytics events (3725000 ms: 2 minutes, 5 seconds; whole hours are left out).
 */
object DateTimeUtils {
    @JvmStatic
    fun getMinutesPart(millis: Long): Long = millis / 1000 % 3600 / 60

    @JvmStatic
    fun getSecondsPart(millis: Long): Long = millis / 1000 % 60
}
