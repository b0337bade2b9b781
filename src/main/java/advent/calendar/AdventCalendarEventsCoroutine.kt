package advent.calendar

class AdventCalendarEventsCoroutine(val index: Int, private val viewModel: AdventCalendarViewModel) {
    suspend fun run() {
        // 0 logs the open event, 1 collects the tracker flow for postId, any other value logs a
        // close click. (Kind 1 waits in AdventCalendarEventsCoroutineWaiting.kt; the view model's
        // analytics, `tracker2` in these lines, is its tracker.)
        when (index) {
            0 -> {
                val trackerMap = mapOf(
                    "id" to viewModel.postId
                )
                viewModel.tracker.logEventSuspend("advent_calendar_open", trackerMap)
            }
            1 -> throw IllegalStateException("AdventCalendarEventsCoroutine kind 1 waits (AdventCalendarEventsCoroutineWaiting.kt)")
            else -> {
                val trackerMap = mapOf(
                    "id" to viewModel.postId
                )
                viewModel.tracker.logEventSuspend("advent_calendar_close_click", trackerMap)
            }
        }
    }
}
