package presentation.suducku

import analytics2.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope
import category.CacheCategory
import connectivity.ConnectivityService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import manager.PuzzleProgressManager
import preferences.GamePreferences
import app.profile2.ProfileRepository
import progress.PuzzleProgress
import puzzle.PuzzleState
import puzzlestate.CompletedState
import puzzlestate.InProgressState
import app.game.UserInputItem
import recommendations.RecommendationsRepository
import session.GameSession
import time.minutesOf
import time.secondsOf
import uistate.UiState
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * ViewModel for the Suducku puzzle game screen.
 */
internal class SuduckuViewModel(
    val game: GameSession,
    private val puzzleRepository: RecommendationsRepository,
    private val profileRepository: ProfileRepository,
    private val fetchResources: PuzzleProgressManager,
    val tracker: AnalyticsTracker,
    private val settings: GamePreferences,
    private val connectivity: ConnectivityService,
    private val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel(), AutoCloseable by game, DefaultLifecycleObserver {

    val loadingState = g0_2(1)

    val uiState = MutableLiveData(UiState.INITIAL)

    /**
     * A missing value, or any text other than "true" ignoring case, reads as false. The same holds
     * for hasTimer, whose navigation default is "true".
     */
    val isDebug = savedStateHandle.get<String>("isDebug").toBoolean()
    val isFilled = savedStateHandle.get<String>("isFilled").toBoolean()
    val hasTimer = savedStateHandle.get<String>("hasTimer").toBoolean()

    /**
     * puzzleId is the only required entry; without it the ViewModel cannot be constructed.
     */
    val puzzleId: String = savedStateHandle.get<String>("puzzleId")
        ?: throw IllegalArgumentException("Should have a type argument")

    var puzzleState: PuzzleState? = null

    var timerJob: Job? = null
    var startJob: Job? = null

    init {
        // Registered so the game is closed when the ViewModel is cleared.
        addCloseable(game)
        startJob?.cancel()
        // Collection runs on dispatcher, so states are posted rather than set. LiveData may merge
        // quick successive posts, leaving observers only the latest.
        startJob = viewModelScope.launch(dispatcher) {
            puzzleRepository.getPuzzle(puzzleId, emptyMap()) {}.collect {
                uiState.postValue(it)
            }
        }
    }

    // Tracks how long the puzzle was played and its size when the screen goes away
    override fun onCleared() {
        val elapsed = game.elapsedTime()
        val params = mapOf(
            "puzzle_id" to puzzleId,
            "minutes" to minutesOf(elapsed).toString(),
            "seconds" to secondsOf(elapsed).toString(),
            "size" to when (puzzleState) {
                // Only SIX_BY_SIX reports "6". A null puzzleState or any other value reports "9".
                PuzzleState.SIX_BY_SIX -> "6"
                else -> "9"
            }
        )
        tracker.track("suducku_puzzle_close_click", params)
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) {
        // The timer runs while resumed; onPause cancels it.
        game.startTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops the timer and stores the progress, or the completion, of the puzzle
        viewModelScope.launch(dispatcher) {
            val repository = game.progressRepository
            // The game timer is stopped before its elapsed time is read for saving.
            game.timerJob?.cancel()
            game.timerJob = null
            val state = game.state
            if (state is InProgressState) {
                // Progress is written only when at least one user cell holds a value. For an
                // untouched board nothing is written, so any earlier saved progress stays as it
                // was.
                if (game.cells.flatten().any { it is UserInputItem && it.value != null }) {
                    repository.saveProgress(
                        game.puzzleId,
                        CacheCategory.SUDUCKU,
                        PuzzleProgress(game.elapsedMillis.toDuration(DurationUnit.MILLISECONDS), game.cells)
                    )
                }
            } else if (state is CompletedState) {
                // States other than in progress or completed save nothing.
                repository.saveCompleted(game.puzzleId, CacheCategory.SUDUCKU)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit
}
