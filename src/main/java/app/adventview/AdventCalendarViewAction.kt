package app.adventview

/**
 * What the advent calendar's view reports to its fragment (AdventCalendarActionHandler's item
 * kind): a tap on a door. Used by that handler.
 */
sealed class AdventCalendarViewAction

/** The door at [index] (its click area's index in the calendar) was tapped. */
data class AdventCalendarViewItemAction(val index: Int) : AdventCalendarViewAction()
