/*
 * Supplies default values by number: invoke switches on kind and returns a UTC date-time or date
 * formatter, a new OkHttp Request.Builder, Unit, true or false; kind 13 throws
 * IllegalStateException and any kind without a branch throws AssertionError.
 */
package app.activityresult

import okhttp3.Request.Builder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.Unit

class DefaultProviderFactory(val kind: Int) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            6 -> {
                // Each call builds a new SimpleDateFormat, so no two callers get the same
                // formatter instance.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                return dateFormat
            }

            7 -> {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                return dateFormat
            }

            10 -> {
                return Builder()
            }

            13 -> {
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }

            17 -> {
                return Unit
            }

            18 -> {
                return true
            }

            19 -> {
                return Unit
            }

            25 -> {
                return false
            }

            else -> throw AssertionError(kind)
        }
    }

}
