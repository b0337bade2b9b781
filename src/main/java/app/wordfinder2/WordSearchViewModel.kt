package app.wordfinder2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.reader3.EventLiveData
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.database.PuzzleEventSource
import app.profile2.ProfileRepository
import app.ui.DateTimeUtils
import app.wordfinder.WordFinderViewModel
import clock.ClockUtils
import game.Initial
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import recommendations.CachedRepository
import search.SearchHistory

class WordSearchViewModel(
    val timer: WordFinderViewModel,
    val sessionStore: CachedRepository,
    val profileRepository: ProfileRepository,
    val fetchResources: SearchHistory,
    val tracker: AnalyticsTracker,
    val contentProvider: ClockUtils,
    val mediaSession: PuzzleEventSource,
    val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), AutoCloseable, DefaultLifecycleObserver {

    /**
     * A missing or non-"true" value gives false, since Kotlin's nullable toBoolean only accepts
     * "true" in any case.
     */
    val isDebug: Boolean = savedStateHandle.get<String>("isDebug").toBoolean()
    val hasTimer: Boolean = savedStateHandle.get<String>("hasTimer").toBoolean()
    /**
     * The puzzle id is required; building the view model without it throws here.
     */
    val puzzleId: String = savedStateHandle.get<String>("puzzleId")
        ?: throw IllegalArgumentException("Should have a type argument")

    val uiState = MutableLiveData<Any>(Initial)
    val counter = EventLiveData<Any?>()
    var pendingJob: Job? = null
    var timerJob: Job? = null

    init {
        // Registers timer so it is closed when the view model is cleared.
        addCloseable(timer)
        tracker.trackAction("woordzoeker_open", mapOf(Pair("puzzle_id", puzzleId)))
        timerJob?.cancel(null)
        // Any earlier timerJob is cancelled first, so only one such job is kept in the field.
        timerJob = viewModelScope.launch(
            dispatcher,
            CoroutineStart.DEFAULT,
            StripViewItem(this, null, 1),
        )
    }


    override fun close() {
        timer.close()
    }

    /**
     * The word the screen's pager shows (the pager's selected page). The screen calls it as a page
     * is selected.
     */
    var currentWord = 0

    fun pagerClick(index: Int) {
        currentWord = index
    }

    /**
     * Shows the time running again (a result for the screen's request key, such as the closed
     * instructions popup, asks for it): the game's timer runs on while it is played. The screen
     * calls it.
     */
    fun showTimer() {
        timer.ensureLoading()
    }

    /** A letter the finger moved onto in the grid (row, column, the letter): the drag follows it. */
    fun updatePuzzleState(row: Int, column: Int, letter: String) {
        timer.selectLetter(row, column)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        // Loading is requested again on every resume, not just the first.
        timer.ensureLoading()
    }

    override fun onPause(owner: LifecycleOwner) {
        // This job is not stored in timerJob, so cancelling timerJob does not stop it.
        viewModelScope.launch(dispatcher, CoroutineStart.DEFAULT, StripViewItem(this, null, 2))
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    // Reports how long the puzzle was open when the view model is cleared.
    override fun onCleared() {
        // Elapsed time is read once and split into minute and second parts, both sent as strings
        // with the puzzle id.
        val elapsed = timer.elapsedMillis
        val puzzleIdPair = Pair("puzzle_id", puzzleId)

        val minutes = DateTimeUtils.getMinutesPart(elapsed).toString()
        val seconds = DateTimeUtils.getSecondsPart(elapsed).toString()
        val map = mapOf(puzzleIdPair, Pair("minutes", minutes), Pair("seconds", seconds))
        tracker.trackAction("woordzoeker_close_click", map)
    }
}
