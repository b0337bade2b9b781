package home

import clock.ClockUtils
import java.util.Calendar
import java.util.GregorianCalendar
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * The birthday number of a profile, the N of the post tag `birthday-N` that the backend serves for
 * it (component id 78 builds it as kind 16 with a clock; the birthday post's loader asks
 * [profileId]).
 */
class SubHomepageFragmentConstants(@JvmField val kind: Int, private val clock: ClockUtils) {

    /** The age that [profile] turns this year (0 without a date of birth). */
    fun profileId(profile: Profile): Int {
        val dateOfBirth = profile.dateOfBirth ?: return 0
        val born = GregorianCalendar().apply { time = dateOfBirth }
        val now = GregorianCalendar().apply { time = ClockUtils.now() }
        return now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
    }
}
