package app.content

import app.privovan.result.Loading
import app.discover.HomepageRepository
import app.feed.Headers
import app.feed.model.ClaimBase
import app.feed.model.DiscoverRow
import app.homepage.AnswerQuiz
import app.homepage.QuizEntryMapper
import app.flows.FlowFactory
import app.holder2.TaggedHolder
import app.personalization.ProfileContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import app.discover.mapper.toRows
import app.privovan.result.Result
import app.privovan.result.Success
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.domain.homepage.Type
import ui.text.ClosableScope

/**
 * Owns the homepage loading jobs. Each start method keeps at most one running job per kind in
 * jobs, and close releases this session's cache entries.
 */
class HomepageManager(
    private val api: HomepageRepository,
    private val cacheStore: TaggedHolder,
    internal val repository: ProfileContext,
    internal val contentStore: TaggedHolder,
    internal val rowCache: Headers,
    val flowFactory: FlowFactory,
    private val coroutineScope: ClosableScope,
) : AutoCloseable {
    // Track active jobs for cancellation
    internal val jobs = mutableMapOf<String, Job>()

    internal val uiState = MutableStateFlow<Result<*>>(Loading<Nothing>())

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

    internal val scope: ClosableScope get() = coroutineScope

    internal fun startPersonalizedJob(
        downstream: FlowCollector<Any?>,
        rows: List<DiscoverRow>
    ) {
        val jobKey = "personalized_job"
        jobs[jobKey]?.cancel()
        jobs[jobKey] = coroutineScope.launch(coroutineScope.first) {
            repository.processRows(rows) { result ->
                downstream.emit(result)
            }
        }
    }

    /**
     * Shows quiz [answer]'s item of the page answered: its options rebuilt with their answer
     * states ([QuizEntryMapper]); the page's other items stay as they are.
     */
    internal fun answerQuiz(answer: AnswerQuiz) {
        val page = uiState.value as? Success<*> ?: return
        @Suppress("UNCHECKED_CAST")
        val rows = page.data as List<DiscoverRow>
        val rebuild = QuizEntryMapper(answer, 1)
        uiState.value = Success(rows.map { row -> DiscoverRow(row.items.map { item -> rebuild(item) as ClaimBase? ?: item }) })
    }

    /**
     * Loads the homepage of [type] from the repository into [uiState]: Loading, then its rows
     * (the response's rows, DiscoverRow), personalised by the personalized job, or the failure.
     */
    internal suspend fun loadPage() {
        uiState.value = Loading<Nothing>()
        api.getHomepageSection(type).collect { result ->
            if (result is Success<*>) startPersonalizedJob({ uiState.value = it as Result<*> }, (result.data as HomepageResponse).toRows())
            else uiState.value = result
        }
    }
}
