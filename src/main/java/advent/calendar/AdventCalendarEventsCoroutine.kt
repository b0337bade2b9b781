package advent.calendar

import app.collectors.FlowAdventCalendarDataFlow

class AdventCalendarEventsCoroutine(val index: Int, private val viewModel: AdventCalendarViewModel) {
    suspend fun run() {
        // 0 logs the open event, 1 collects the tracker flow for postId, any other value logs a
        // close click. (The view model's analytics, `tracker2` in these lines, is its tracker; the
        // tracker of kind 1 is its adventCalendarTracker, the stored count of opened areas.)
        when (index) {
            0 -> {
                val trackerMap = mapOf(
                    "id" to viewModel.postId
                )
                viewModel.tracker.logEventSuspend("advent_calendar_open", trackerMap)
            }
            1 -> {
                viewModel.adventCalendarTracker.run(viewModel.postId)
                    .collect(FlowAdventCalendarDataFlow(viewModel))
            }
            else -> {
                val trackerMap = mapOf(
                    "id" to viewModel.postId
                )
                viewModel.tracker.logEventSuspend("advent_calendar_close_click", trackerMap)
            }
        }
    }
}
