// Members of app.advent.DiscoverCategoryViewModel moved aside unchanged: they name
// app.holder2.TaggedAnalyticsTracker (held nowhere: its first/second parts' evictProfile and the
// loader's delegate.observe(key, rows) are all the first commit tells of it). They go back into the
// class (the two constructor parameters after interactionDelegate, the override after uiState) with it.

// From DiscoverCategoryViewModel's constructor:
    private val adventCalendarAnalytics: TaggedAnalyticsTracker,
    private val contentTypeAnalytics: TaggedAnalyticsTracker,

// From DiscoverCategoryViewModel:
    override fun trackCategoryView() {
        adventCalendarAnalytics.second.evictProfile("PostCategoryViewModel_AdventCalendar")
        contentTypeAnalytics.first.evictProfile("PostCategoryViewModel_ContentType")
    }
