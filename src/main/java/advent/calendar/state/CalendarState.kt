package advent.calendar.state

import app.canvas.AdventCalendarImageViewItem
import nl.garnolin.donaldduck.domain.result.ErrorType

/** The advent calendar screen's state: its post loading, the calendar image with its areas, or an error. */
sealed class CalendarState {
    object Loading : CalendarState()

    data class Loaded(val item: AdventCalendarImageViewItem) : CalendarState()

    data class Error(val errorType: ErrorType) : CalendarState()
}
