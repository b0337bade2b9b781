package app.util3

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Current time as an ISO-8601 UTC timestamp with milliseconds. */
fun currentUtcTimestamp(): String {
    // A new formatter is built on each call, because SimpleDateFormat is not thread-safe.
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    // The zone must be UTC so that the literal 'Z' in the pattern is accurate.
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date())
}
