package nl.garnolin.donaldduck.presentation.databinding

/**
 * The root of layout activity_advent_calendar, as advent.calendar.AdventCalendarActivityInflater
 * binds it: the first commit holds it as app.binding.RootLayoutBinding.
 */
typealias ActivityAdventCalendarBinding = app.binding.RootLayoutBinding
