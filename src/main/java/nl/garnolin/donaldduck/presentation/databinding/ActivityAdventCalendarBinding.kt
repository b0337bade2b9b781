package nl.garnolin.donaldduck.presentation.databinding

/**
 * The root of layout activity_advent_calendar, as advent.calendar.AdventCalendarActivityInflater
 * binds it: app.binding.RootLayoutBinding.
 */
typealias ActivityAdventCalendarBinding = app.binding.RootLayoutBinding
