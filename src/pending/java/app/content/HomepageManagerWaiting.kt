// HomepageManager's jobs, moved aside unchanged: they name classes held nowhere (the flow kinds
// FlowWrapper over ProfileSyncCoroutine, StateMachineLambda 28 and 29, createListener,
// transformWith, HomepageCollector, TaggedHolder.cacheRows) or not in
// the build (DiscoverPollJob). The page loads through loadPage until they come back. (Imports:
// analytics.FlowWrapper, app.animation.values.StateMachineLambda, app.collection2.ProfileSyncCoroutine,
// app.discover.DiscoverPollJob, app.feed.model.DiscoverRow, app.ui.createListener,
// app.ui.transformWith, kotlinx.coroutines.flow.FlowCollector, kotlinx.coroutines.flow.onStart,
// kotlinx.coroutines.launch, logging.Logger2)

// From HomepageManager:
    internal fun startAdventCalendarJob(
        downstream: FlowCollector<Any?>,
        isLoadingMoreContent: Boolean,
        rows: List<DiscoverRow>
    ) {
        Logger2.instance.debug("Processing AdventCalendar transformation")
        val jobKey = "advent_calendar_job"
        // Cancelling the previous job first means a repeated request replaces the running
        // collection instead of adding a second one that writes to downstream.
        jobs[jobKey]?.cancel()
        jobs[jobKey] = coroutineScope.launch(coroutineScope.dispatcher) {
            // The session id in the cache key matches the entry removed in close.
            cacheStore.cacheRows("advent_calendar_job_${sessionId.value}", rows)
                .collect(HomepageCollector(this@HomepageManager, downstream, isLoadingMoreContent, 0))
        }
    }

    internal fun startDiscoverJob(
        downstream: FlowCollector<Any?>,
        isLoadingMoreContent: Boolean,
    ) {
        val jobKey = "discover_job"
        jobs[jobKey]?.cancel()
        jobs[jobKey] = coroutineScope.launch(coroutineScope.dispatcher) {
            val upstreamFlow = FlowWrapper(ProfileSyncCoroutine(api, type, null, 27))
            val contentFlow = upstreamFlow
                .createListener(StateMachineLambda(28))
                .transformWith(StateMachineLambda(29))

            val discoverPoll = DiscoverPollJob(2, null, 0)

            contentFlow.onStart(discoverPoll)
                .collect(HomepageCollector(this@HomepageManager, downstream, isLoadingMoreContent, 2))
        }
    }
