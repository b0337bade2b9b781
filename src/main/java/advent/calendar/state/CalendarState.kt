package advent.calendar.state

import app.canvas.AdventCalendarImageViewItem

/** The advent calendar screen's state: its post loading, or the calendar image with its areas. */
sealed class CalendarState {
    object Loading : CalendarState()

    data class Loaded(val item: AdventCalendarImageViewItem) : CalendarState()
}
