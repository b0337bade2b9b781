package app.args

import app.dispatch7.PostMapper
import analytics2.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.PuzzleEventSource
import android.graphics.Bitmap
import app.privovan.result.Success
import app.telvenix.TelvenixItem
import app.ui.DateTimeUtils
import search.SearchHistory
import converter.PuzzleRepositoryStateConverter
import gamestate.EventEmitter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.model.TelvenixEvent
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.model.TelvenixViewState
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.profile2.ProfileRepository
import puzzle.PuzzleState
import recommendations.CachedRepository
import timing.PuzzleTimer

class TelvenixViewModel(
    private val puzzleRepository: CachedRepository,
    private val downloadBitmap: SearchHistory,
    private val timer: PuzzleTimer,
    @Suppress("unused")
    private val puzzleRepositoryState: PuzzleRepositoryStateConverter,
    @Suppress("unused")
    private val profileRepository: ProfileRepository,
    private val tracker: AnalyticsTracker,
    @Suppress("unused")
    private val puzzleState: PuzzleState,
    val eventSource: PuzzleEventSource,
    private val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel(), AutoCloseable, DefaultLifecycleObserver {
    val stateLiveData: MutableLiveData<TelvenixViewState> = MutableLiveData(TelvenixViewState(emptyList()))

    val eventEmitter = EventEmitter<TelvenixEvent>()

    // The strips of the picture in their right order (empty until the picture is loaded).
    private var solution: List<Bitmap> = emptyList()
    private var solved = false

    private var loadJob: Job? = null
    private var updateJob: Job? = null
    private var timerJob: Job? = null

    /**
     * The value is true only for the string "true" in any case; a missing or other value gives
     * false.
     */
    private val isDebug = savedStateHandle.get<String>("isDebug").toBoolean()
    private val hasTimer = savedStateHandle.get<String>("hasTimer").toBoolean()
    private val puzzleId: String
    init {
        // Construction fails with IllegalArgumentException when puzzleId is absent.
        puzzleId = requireNotNull(savedStateHandle.get<String>("puzzleId")) { "Should have a type argument" }

        // The timer is closed together with the ViewModel when it is cleared.
        addCloseable(timer)

        tracker.trackAction("telvenix_puzzle_open", mapOf(
            "puzzle_id" to puzzleId
        ))

        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcher) {
            // As the post mapping's telvenix kind (PostMapper kind 23) reads it: the puzzle's
            // picture is its first untagged image; it is cut into as many strips, one under
            // another, as the strip list has pieces.
            val puzzle = puzzleRepository.recommendationsFlow(puzzleId, emptyMap(), { PostMapper(23)(it) as TelvenixItem })
                .filterIsInstance<Success<*>>().first().data as TelvenixItem
            eventSource.updateInstructions(puzzle)
            val picture = downloadBitmap.download(puzzle.drawable)
            if (picture is Success<*>) solution = cut(picture.data as Bitmap, StripPieceIds.stripPieceIds.size)
        }
    }

    /**
     * Deals the strips of the picture anew, shuffled (never in their right order), and counts the
     * time from zero again: the reset button does this, and the screen on its start.
     */
    fun fetchForCurrentDifficulty() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch(dispatcher) {
            loadJob?.join()
            if (solution.isEmpty()) return@launch
            var strips = solution.shuffled()
            while (solution.size > 1 && strips == solution) strips = solution.shuffled()
            solved = false
            timer.reset()
            timer.start()
            stateLiveData.postValue(TelvenixViewState(strips))
        }
    }

    /**
     * The strips' order when a drag ends: in the picture's order the puzzle is solved: the timer
     * stops, the solve is told (the screen ends the dragging) and recorded with its time.
     */
    fun validateInput(strips: List<Any>) {
        if (solved || solution.isEmpty() || strips != solution) return
        solved = true
        timer.job?.cancel()
        timer.job = null
        val time = timer.elapsed.toLong(DurationUnit.MILLISECONDS)
        tracker.trackAction("telvenix_puzzle_complete", mapOf(
            "puzzle_id" to puzzleId,
            "minutes" to DateTimeUtils.getMinutesPart(time).toString(),
            "seconds" to DateTimeUtils.getSecondsPart(time).toString()
        ))
        eventEmitter.emit(TelvenixEvent.Solved)
        viewModelScope.launch(dispatcher) { eventSource.submitTime(puzzleId, time) }
    }

    override fun onCleared() {
        // Convert to minutes and seconds
        val time = timer.elapsed.toLong(DurationUnit.MILLISECONDS)
        val pairs = mapOf(
            "puzzle_id" to puzzleId,
            "minutes" to DateTimeUtils.getMinutesPart(time).toString(),
            "seconds" to DateTimeUtils.getSecondsPart(time).toString()
        )
        // Sent once, when the ViewModel is cleared, with the time counted up to then.
        tracker.trackAction("telvenix_puzzle_close_click", pairs)
    }

    override fun close() { timer.close() }

    override fun onPause(owner: LifecycleOwner) {
        // Stops the running timer
        timer.job?.cancel()
        // Cancelling and clearing the job on pause leaves onResume to call start() again.
        timer.job = null
    }

    override fun onResume(owner: LifecycleOwner) { if (!solved) timer.start() }

    companion object {
        /** The picture cut into [count] strips of equal height, top to bottom. */
        fun cut(picture: Bitmap, count: Int): List<Bitmap> {
            val height = picture.height / count
            return List(count) { Bitmap.createBitmap(picture, 0, it * height, picture.width, height) }
        }
    }
}
