/*
 * Holds a kind code, which the clock constructor sets to 16. Checks whether a profile's birthday
 * in the current year fell within the last 30 days. Also serves as a window-insets listener that
 * adds the system window insets to a view's relative padding.
 */
package app.compat

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.ui.DateTimeUtils
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
import com.google.android.material.internal.ViewUtils.RelativePadding
import clock.ClockUtils
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.donaldduck.domain.profile.overview.Profile

// The other kinds' supertypes, members and companion object wait in src/pending/java/app/compat/PlatformCompatWaiting.kt.
open class PlatformCompat(@JvmField val kind: Int) : OnApplyWindowInsetsListener {

    constructor(clock: ClockUtils) : this(16)

    /** Returns false only when the profile's birthday of this year lies 0 to 30 days in the past. */
    fun hasNoRecentBirthday(profile: Profile?): Boolean {
        if (profile != null) {
            val dateOfBirth = profile.dateOfBirth
            if (dateOfBirth != null) {
                val date = ClockUtils.now()
                val calendar: Calendar = GregorianCalendar()
                calendar.time = dateOfBirth
                // Moves the birth date into the current year so only day and month matter. A
                // lenient GregorianCalendar turns 29 February into 1 March in a non-leap year.
                calendar.set(Calendar.YEAR, DateTimeUtils.formatAsInt("yyyy", date))
                val birthday = calendar.time
                val sinceBirthday = date.time.toDuration(DurationUnit.MILLISECONDS) -
                    birthday.time.toDuration(DurationUnit.MILLISECONDS)
                // Whole days are truncated, so 30 days and 20 hours still gives false. A birthday
                // later this year makes the difference negative and gives true, as do a null
                // profile or date.
                if (sinceBirthday.inWholeMilliseconds >= 0L && sinceBirthday.toLong(DurationUnit.DAYS) <= 30L) {
                    return false
                }
            }
        }
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, initialPadding: RelativePadding): WindowInsetsCompat {
        initialPadding.bottom += insets.systemWindowInsetBottom
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val leftInset = insets.systemWindowInsetLeft
        val rightInset = insets.systemWindowInsetRight
        // Start and end follow layout direction: in RTL the right inset goes to start and the left
        // inset to end.
        initialPadding.start += if (isRtl) rightInset else leftInset
        initialPadding.end += if (isRtl) leftInset else rightInset
        view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom)
        return insets
    }
}
