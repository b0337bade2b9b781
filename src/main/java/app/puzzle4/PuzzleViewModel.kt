package app.puzzle4

import android.graphics.Bitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.PuzzleEventSource
import app.dispatch7.PostMapper
import app.profile2.ProfileRepository
import app.puzzle.shuffle.PuzzleShuffleController
import app.ui.DateTimeUtils
import analytics2.AnalyticsTracker
import android.content.Context
import app.privovan.result.Success
import app.reader3.EventLiveData
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.donaldduck.presentation.R
import puzzle.PuzzleDifficulty
import puzzle.PuzzleSize
import recommendations.CachedRepository
import search.SearchHistory
import ui.shuffle.ShuffleItem
import ui.text.StringResource

/**
 * Owns gameState. It is closed through addCloseable when the ViewModel is cleared, and also
 * through close().
 */
internal class PuzzleViewModel(
    val appContext: Context,
    val downloadBitmap: SearchHistory,
    val gameState: PuzzleShuffleController,
    val cachedRepository: CachedRepository,
    val profileRepository: ProfileRepository,
    @JvmField
    val tracker: AnalyticsTracker,
    val imageRepository: CachedRepository,
    val ioDispatcher: PuzzleEventSource,
    val dispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel(), DefaultLifecycleObserver, AutoCloseable {
    // What the game shows (the game's own state).
    val uiState = gameState.stateFlow.asLiveData()
    val sizeLiveData = MutableLiveData<PuzzleSize>()
    val titleLiveData = MutableLiveData<StringResource>()
    // The difficulty choice (PuzzleClickListener kind 0), one-shot: a rebuilt screen does not open it again.
    @JvmField
    val counter = EventLiveData<Any?>()

    /**
     * An absent argument or any value other than "true" (case-insensitive) gives false.
     */
    val isDebug = savedStateHandle.get<String>("isDebug").toBoolean()
    val hasTimer = savedStateHandle.get<String>("hasTimer").toBoolean()
    /**
     * Construction fails without a puzzle id.
     */
    val puzzleId = savedStateHandle.get<String>("puzzleId")
        ?: throw IllegalArgumentException("Should have a type argument")

    var size: PuzzleSize? = null
    @set:JvmName("assignDifficulty")
    @JvmField
    var difficulty = PuzzleDifficulty.EASY

    var loadJob: Job? = null
    var saveJob: Job? = null
    var bitmapJob: Job? = null

    @JvmField
    var bitmap: Bitmap? = null

    @JvmField
    var imageInfo: ShuffleItem? = null

    init {
        // Ties gameState's close to the ViewModel being cleared.
        addCloseable(gameState)

        // The bitmap is still null here, so this only publishes the title and starts no build.
        setDifficulty(PuzzleDifficulty.EASY)

        tracker.trackAction(
            actionName = "puzzle_open",
            params = mapOf("puzzle_id" to puzzleId)
        )

        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcher) {
            // The puzzle post and its picture, as the post mapping's shuffle kind reads it.
            val image = imageRepository.recommendationsFlow(puzzleId, emptyMap(), { PostMapper(18)(it) as ShuffleItem })
                .filterIsInstance<Success<*>>().first().data as ShuffleItem?
            imageInfo = image
            // An unknown image ends loading here; bitmap stays null, so later size or difficulty
            // changes only store their value.
            val info = imageInfo ?: return@launch
            val bitmap = (downloadBitmap.download(info.drawable) as? Success<*>)?.data as? Bitmap ?: return@launch
            // Kept so later size or difficulty changes can rebuild without downloading again.
            this@PuzzleViewModel.bitmap = bitmap
            loadBitmap(bitmap, info)
        }
    }

    fun updateSize(size: PuzzleSize) {
        // Stored before loadBitmap so the rebuild uses the new size.
        this.size = size
        val bitmap = bitmap
        if (bitmap != null) {
            val imageInfo = imageInfo
            if (imageInfo != null) {
                loadBitmap(bitmap, imageInfo)
                sizeLiveData.postValue(size)
            }
        } else {
            sizeLiveData.postValue(size)
        }

        tracker.trackAction(
            actionName = "puzzle_size_changed",
            params = mapOf(
                "puzzle_id" to puzzleId,
                "size" to "${size.width}x${size.height}",
            )
        )
    }

    fun loadBitmap(bitmap: Bitmap, info: ShuffleItem) {
        // Cancels any earlier build so only the latest difficulty and size combination is
        // requested.
        bitmapJob?.cancel()

        bitmapJob = viewModelScope.launch(dispatcher) {
            gameState.create(bitmap, info, difficulty, size)
        }
    }

    fun setDifficulty(difficulty: PuzzleDifficulty) {
        this.difficulty = difficulty
        titleLiveData.postValue(
            when (difficulty) {
                PuzzleDifficulty.EASY -> StringResource(R.string.puzzle_easy)
                PuzzleDifficulty.MEDIUM -> StringResource(R.string.puzzle_medium)
                PuzzleDifficulty.HARD -> StringResource(R.string.puzzle_hard)
            }
        )
        val bitmap = bitmap
        if (bitmap != null) {
            // Without image info, only the title changes.
            loadBitmap(bitmap, imageInfo ?: return)
        }
    }

    /**
     * Reports the same move, time, difficulty and size properties as a completed puzzle, under a
     * close action.
     */
    override fun onCleared() {
        val gameState = gameState

        val duration = gameState.seed.toDuration(DurationUnit.MILLISECONDS)

        tracker.trackAction(
            actionName = "puzzle_close_click",
            params = mapOf(
                "puzzle_id" to puzzleId,
                "moves" to gameState.moveCount.toString(),
                "minutes" to DateTimeUtils.getMinutesPart(duration).toString(),
                "seconds" to DateTimeUtils.getSecondsPart(duration).toString(),
                "difficulty" to difficulty.name,
                "size" to "${size?.width}x${size?.height}",
            )
        )
    }

    // Stops the running timer while the screen is paused
    override fun onPause(owner: LifecycleOwner) {
        val gameState = gameState
        gameState.job?.cancel()
        // Cleared so onResume starts a fresh timer through startTimer.
        gameState.job = null
    }

    override fun onResume(owner: LifecycleOwner) {
        gameState.launchSolve()
    }

    override fun close() {
        gameState.close()
    }

    // Used by the shuffle screen's calls.

    /** The tile chosen and not yet moved; the reshuffle (PuzzleClickListener kind 2) clears it. */
    @JvmField var pendingSelection: Any? = null

    /** Told on each reshuffle (PuzzleClickListener kind 2). */
    @JvmField val refreshEvent = MutableLiveData<Unit?>()

    /** The puzzle solved: its board takes no more moves. */
    val puzzleCompleted = MutableLiveData<Boolean>()

    /** Lays the picture's tiles out anew for the difficulty chosen (the restart button, the screen's start). */
    fun fetchForCurrentDifficulty() {
        val bitmap = bitmap ?: return
        loadBitmap(bitmap, imageInfo ?: return)
    }

    /**
     * A tile came to rest: the game goes on shuffling, or checks the solve; a solve is recorded by
     * the game and told by the trackPuzzleCompleted (PuzzleCompletedContinuation.kt). On the main
     * thread, as the taps that move the tiles: off it, its state could carry a grid older than a
     * tap's, and the board would lay out anew and shuffle again.
     */
    fun onPieceMoved() {
        viewModelScope.launch {
            var solved = false
            gameState.saveIfSolved { solved = true }
            if (solved) {
                trackPuzzleCompleted()
                puzzleCompleted.postValue(true)
            }
        }
    }
}
