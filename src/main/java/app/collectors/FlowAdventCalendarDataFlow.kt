package app.collectors

import advent.calendar.AdventCalendarViewModel
import advent.calendar.state.CalendarState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used by its one caller, AdventCalendarEventsCoroutine kind
 * 1: it takes the stored count of opened areas of the calendar's post (the view model's rating
 * flow) and shows the loaded calendar with that many areas opened.
 */
class FlowAdventCalendarDataFlow(private val viewModel: AdventCalendarViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val post = viewModel.post ?: return
        viewModel.state.postValue(CalendarState.Loaded(viewModel.toCalendarState(post, value)))
    }
}
