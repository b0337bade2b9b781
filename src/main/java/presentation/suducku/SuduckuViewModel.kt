package presentation.suducku

import analytics2.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation3.SavedGame as PuzzleProgress
import app.backgrounds.SuduckuItem
import app.dispatch7.PostMapper
import app.game.GameScreen
import app.game.Finished
import app.game.Initial
import app.game.Playing
import app.game.Idle
import app.game.Solved
import app.privovan.result.Success
import app.settings.GameSettings
import app.ui.DateTimeUtils
import category.CacheCategory
import connectivity.ConnectivityService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.SearchHistory
import app.profile2.ProfileRepository
import puzzle.PuzzleState
import app.game.UserInputItem
import recommendations.CachedRepository
import app.sudoku.SudokuViewModel as GameSession
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * ViewModel for the Suducku puzzle game screen.
 */
internal class SuduckuViewModel(
    val game: GameSession,
    private val puzzleRepository: CachedRepository,
    private val profileRepository: ProfileRepository,
    private val fetchResources: SearchHistory,
    val tracker: AnalyticsTracker,
    private val settings: GameSettings,
    val connectivity: ConnectivityService,
    val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel(), AutoCloseable by game, DefaultLifecycleObserver {

    val loadingState = MutableLiveData(true)

    val uiState = MutableLiveData<GameScreen>(Initial)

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
            // The game's load (used by the game): the puzzle's pieces are its untagged images (the
            // post mapping's sudoku kind), six of them make a six by six grid, others the grid the
            // settings give.
            puzzleRepository.recommendationsFlow(puzzleId, emptyMap(), { PostMapper(22)(it) as SuduckuItem }).collect { result ->
                if (result !is Success<*>) return@collect
                val item = result.data as SuduckuItem
                puzzleState = if (item.images.size == 6) PuzzleState.SIX_BY_SIX else PuzzleState.NINE_BY_NINE
                val gameSettings = if (puzzleState == PuzzleState.SIX_BY_SIX) GameSettings(6, 2) else settings
                loadingState.postValue(false)
                game.generatePuzzle(puzzleId, item, gameSettings, isDebug, isFilled).collect {
                    // The solve is tracked with its time and grid size, as the sudoku state publisher does.
                    if (it is Finished) tracker.trackAction("suducku_puzzle_complete", playedParams())
                    // The puzzle's instructions for the screen's popup, as that publisher shows them while it is played.
                    if (it is Playing) game.puzzleSource.updateInstructions(it.instructions)
                    uiState.postValue(it)
                }
            }
        }
    }

    // Tracks how long the puzzle was played and its size when the screen goes away
    override fun onCleared() {
        tracker.trackAction("suducku_puzzle_close_click", playedParams())
    }

    /** The puzzle's id, how long it was played and its size, as its tracking events carry them. */
    private fun playedParams(): Map<String, String> {
        val elapsed = game.elapsedTime()
        return mapOf(
            "puzzle_id" to puzzleId,
            "minutes" to DateTimeUtils.getMinutesPart(elapsed).toString(),
            "seconds" to DateTimeUtils.getSecondsPart(elapsed).toString(),
            "size" to when (puzzleState) {
                // Only SIX_BY_SIX reports "6". A null puzzleState or any other value reports "9".
                PuzzleState.SIX_BY_SIX -> "6"
                else -> "9"
            }
        )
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
            val repository = game.repository
            // The game timer is stopped before its elapsed time is read for saving.
            game.generateJob?.cancel()
            game.generateJob = null
            val state = game.state2
            if (state is Idle) {
                // Progress is written only when at least one user cell holds a value. For an
                // untouched board nothing is written, so any earlier saved progress stays as it
                // was.
                if (game.cells.flatten().any { it is UserInputItem && it.value != null }) {
                    repository.save(
                        game.puzzleKey,
                        CacheCategory.SUDUCKU,
                        PuzzleProgress(game.elapsedMillis.toDuration(DurationUnit.MILLISECONDS), game.cells)
                    )
                }
            } else if (state is Solved) {
                // States other than in progress or completed save nothing.
                // A solved puzzle keeps no progress to resume (its solve is recorded by the game).
                repository.clearSave(game.puzzleKey, CacheCategory.SUDUCKU)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

    /** The time shown or hidden (the timer switch). */
    val timerShown = MutableLiveData(hasTimer)

    fun showTimer(show: Boolean) = timerShown.postValue(show)
}
