package app.args

import analytics2.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.PuzzleEventSource
import app.ui.DateTimeUtils
import bitmap.DownloadBitmap
import converter.PuzzleRepositoryStateConverter
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.profile2.ProfileRepository
import puzzle.PuzzleState
import repository.PuzzleRepository
import timing.PuzzleTimer
import uistate.InitialState

class TelvenixViewModel(
    @Suppress("unused")
    private val puzzleRepository: PuzzleRepository,
    @Suppress("unused")
    private val downloadBitmap: DownloadBitmap,
    private val timer: PuzzleTimer,
    @Suppress("unused")
    private val puzzleRepositoryState: PuzzleRepositoryStateConverter,
    @Suppress("unused")
    private val profileRepository: ProfileRepository,
    private val tracker: AnalyticsTracker,
    @Suppress("unused")
    private val puzzleState: PuzzleState,
    @Suppress("unused")
    private val eventSource: PuzzleEventSource,
    private val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel(), AutoCloseable, DefaultLifecycleObserver {
    private val stateLiveData: MutableLiveData<TelvenixUiState> = MutableLiveData(InitialState)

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

        }
    }

    override fun onCleared() {
        // Convert to minutes and seconds
        val time = timer.elapsed.toLong(DurationUnit.MILLISECONDS)
        val pairs = mapOf(
            "puzzle_id" to puzzleId,
            "minutes" to DateTimeUtils.getMinutes(time).toString(),
            "seconds" to DateTimeUtils.getSeconds(time).toString()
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

    override fun onResume(owner: LifecycleOwner) { timer.start() }
}
