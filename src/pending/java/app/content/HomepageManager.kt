package app.content

import analytics.FlowWrapper
import app.animation.values.StateMachineLambda
import app.privovan.result.Loading
import app.collection2.ProfileSyncCoroutine
import app.discover.DiscoverPollJob
import app.discover.HomepageRepository
import app.feed.Headers
import app.feed.model.DiscoverRow
import app.flows.FlowFactory
import app.holder2.TaggedHolder
import app.personalization.ProfileContext
import app.ui.createListener
import app.ui.transformWith
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger2
import nl.garnolin.donaldduck.domain.homepage.Type
import ui.text.ClosableScope

/**
 * Owns the homepage loading jobs. Each start method keeps at most one running job per kind in
 * jobs, and close releases this session's cache entries.
 */
internal class HomepageManager(
    private val api: HomepageRepository,
    private val cacheStore: TaggedHolder,
    internal val repository: ProfileContext,
    internal val contentStore: TaggedHolder,
    internal val rowCache: Headers,
    val flowFactory: FlowFactory,
    private val coroutineScope: ClosableScope,
) : AutoCloseable {
    // Track active jobs for cancellation
    private val jobs = mutableMapOf<String, Job>()

    private val _state = MutableStateFlow(Loading())

    // Generate unique key for this manager instance
    private val sessionId = lazy { System.identityHashCode(this) }

    /**
     * Read when a discover job launches, so changing it later does not affect a job already
     * running.
     */
    var type: Type = Type.Discovery

    override fun close() {
        // These keys must match the ones used in startAdventCalendarJob and
        // AdventCalendarJob.runContent, or the entries stay behind after close.
        val jobKey = "advent_calendar_job_${sessionId.value}"
        cacheStore.cache.remove(jobKey)

        val contentJobKey = "content_job_${sessionId.value}"
        contentStore.tagCache.remove(contentJobKey)

        // Entries are removed before the scope is closed.
        jobs.clear()
        coroutineScope.close()
    }

    internal fun getSessionId(): Int = sessionId.value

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

    internal fun startPersonalizedJob(
        downstream: FlowCollector<Any?>,
        rows: List<DiscoverRow>
    ) {
        val jobKey = "personalized_job"
        jobs[jobKey]?.cancel()
        jobs[jobKey] = coroutineScope.launch(coroutineScope.dispatcher) {
            repository.processRows(rows) { result ->
                downstream.emit(result)
            }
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
}
