package app.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date and time formatting. */
object DateTimeUtils {
    /** [date] formatted with [pattern] (digits only, e.g. "yyyy"), read as a number: 2026. */
    @JvmStatic
    fun formatAsInt(pattern: String, date: Date): Int = SimpleDateFormat(pattern, Locale.ROOT).format(date).toInt()
}
