package nl.garnolin.donaldduck.presentation.databinding

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of layout activity_advent_calendar that the advent calendar activity uses: its root,
 * which holds the calendar's navigation host.
 */
class ActivityAdventCalendarBinding(val root: ConstraintLayout)
