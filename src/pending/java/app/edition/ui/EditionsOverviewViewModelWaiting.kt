// EditionsOverviewViewModel: its constructor parameter tracker and its onCleared, moved here
// unchanged: tracking.Tracker is held nowhere (thread.looper.Tracker, of the same simple name, is
// another interface), AnalyticsTracker has no handler, and app.text3.MultiHandler does not
// compile. They go back when those come in. (Imports: tracking.Tracker, app.text3.MultiHandler)

// EditionsOverviewViewModel constructor, after tabTitleUseCase:
    val tracker: Tracker,

// EditionsOverviewViewModel.onCleared:
    override fun onCleared() {
        (analytics.handler as MultiHandler).clearCacheEntry("EditionsOverviewViewModel")
    }
