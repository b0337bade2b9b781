/*
 * Builds a short banner whose text is the debug value's resolved text, with null becoming empty
 * text. It also formats an optional date as padded day, month and year strings for a string
 * resource.
 */
package personalized

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import banner.Banner
import app.shimmer.SwitchProvider
import ui.text.DebugValue
import ui.text.FormattedStringResource
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun DebugValue.createBanner(
    context: Context,
    onDismiss: () -> Unit,
) = Banner(
    resolve(context).orEmpty(),
    null,
    SwitchProvider(3),
    onDismiss,
    false,
    SnackbarDuration.Short,
)

fun formatDate(format_res: Int, date: Date?): FormattedStringResource? {
    // A null date gives a null resource. A date is read in UTC so its day never shifts with the
    // device time zone. Months are zero-based, so day 5 in month index 0 becomes "05", "01".
    return date?.let {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = date
        val formattedDate = listOf(
            calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0'),
            (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0'),
            calendar.get(Calendar.YEAR).toString(),
        )
        FormattedStringResource(format_res, formattedDate)
    }
}
