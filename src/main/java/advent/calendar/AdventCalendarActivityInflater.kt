/*
 * Inflates the advent calendar activity layout with no parent and wraps its root in the activity's
 * view binding.
 */
package advent.calendar

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.ActivityAdventCalendarBinding

object AdventCalendarActivityInflater : (LayoutInflater) -> ActivityAdventCalendarBinding {
    override fun invoke(p1: LayoutInflater): ActivityAdventCalendarBinding {
        val rootView = p1.inflate(R.layout.activity_advent_calendar, null, false)
            ?: throw NullPointerException("rootView")
        // The root must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        return ActivityAdventCalendarBinding(rootView as ConstraintLayout)
    }
}
