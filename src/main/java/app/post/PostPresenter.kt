package app.post

import app.database.PuzzleEventSource
import app.puzzle.item.PuzzleItem
import memory.metadata.MemoryMetadata
import ui.text.ClosableScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The memory game: one state for the board, the timer and the pair rule. A card is turned with
 * [flip]; the timer ticks every 500 ms ([tick]) and resolves two turned cards once they have been
 * shown long enough; the last pair found records the time.
 */
class PostPresenter(
    val repository: PuzzleEventSource,
    private val scope: ClosableScope,
) : AutoCloseable {
    var postInfo: MemoryMetadata? = null
    var items: List<List<PuzzleItem>> = emptyList()
    lateinit var currentPostId: String
    var onComplete: () -> Unit = {}
    private val stateFlow = MutableStateFlow<PostViewState>(Idle)
    var state: PostState = PostState.Loading
    var clicks: Int = 0
    private var shouldAutoPlay: Boolean = false

    // Timer related
    var elapsedBaseMs: Long = 0
    var lastFlipMs: Long = 0
    var tickJob: Job? = null

    fun getElapsedMillis(): Duration = elapsedBaseMs.milliseconds

    override fun close() {
        scope.close()
    }

    fun hasTwoActiveItems(): Boolean {
        // True only when exactly two items are visible.
        return items.flatten()
            .filter { it.visible }
            .size == 2
    }

    /**
     * Lays the cards out face down, shuffled, in rows of [columns]; [onComplete] is told each pair
     * found. With [shouldAutoPlay] the timer starts at once, else at the next [startLoading].
     */
    fun loadPost(
        postId: String,
        items: List<PuzzleItem>,
        postInfo: MemoryMetadata,
        columns: Int,
        shouldAutoPlay: Boolean,
        onComplete: () -> Unit,
    ): StateFlow<PostViewState> {
        tickJob?.cancel()
        tickJob = null

        this.postInfo = postInfo
        this.shouldAutoPlay = shouldAutoPlay

        this.currentPostId = postId
        this.elapsedBaseMs = 0
        this.lastFlipMs = 0
        this.clicks = 0
        this.onComplete = onComplete
        this.items = items.map { it.copy(visible = false, complete = false) }.shuffled().chunked(columns)
        this.updateState(PostState.Loaded)

        if (shouldAutoPlay) startLoading()

        return stateFlow
    }

    /** Starts the timer while the board is played (again after a pause). */
    fun startLoading() {
        if (state !is PostState.Loaded) return

        tickJob?.cancel()
        tickJob = scope.launch(scope.first) {
            while (true) {
                delay(500L)
                tick()
            }
        }
    }

    /**
     * The card turn: a face-down card of a pair not yet found turns face up, while fewer than two
     * cards are turned.
     */
    fun flip(row: Int, column: Int) {
        if (state !is PostState.Loaded) return
        val card = items.getOrNull(row)?.getOrNull(column) ?: return
        if (card.visible || card.complete || items.flatten().count { it.visible } >= 2) return
        items = items.mapIndexed { r, cards ->
            cards.mapIndexed { c, item -> if (r == row && c == column) item.copy(visible = true) else item }
        }
        clicks++
        lastFlipMs = elapsedBaseMs
        updateState(PostState.Loaded)
    }

    suspend fun tick() {
        if (state !is PostState.Loaded) {
            return
        }
        elapsedBaseMs += 500L
        val elapsed = elapsedBaseMs
        // A flip resolves only once at least 650 ms have passed since lastFlipMs, so each 500 ms
        // tick is not enough on its own. For example, with lastFlipMs 1000, an elapsed time of
        // 1500 waits, while 2000 resolves the pair.
        if (abs(lastFlipMs - elapsed) >= 650L && hasTwoActiveItems()) {
            val visibleItems = items.flatten().filter { item -> item.visible }
            // The two turned items match when they share an id.
            val matched = visibleItems.first().id == visibleItems.last().id
            if (matched) {
                onComplete()
            }

            items = items.map { row ->
                row.map { item ->
                    if (item.visible) {
                        // Turned items are always hidden again and are marked complete only
                        // when they matched.
                        item.copy(visible = false, complete = matched)
                    } else {
                        item
                    }
                }
            }
        }

        // all() is true on an empty grid, so an empty board is reported as Done at once.
        val readyToShow = items.flatten().all { it.complete }
        if (readyToShow) {
            // The solve is recorded with the accumulated time before the state switches to Done.
            repository.submitTime(currentPostId, elapsedBaseMs)
            tickJob?.cancel()
            tickJob = null
        }
        updateState(if (readyToShow) PostState.Done else PostState.Loaded)
    }

    fun updateState(newState: PostState) {
        // Nothing is emitted until a post has been loaded.
        val puzzle = postInfo ?: return
        state = newState
        stateFlow.value = when (newState) {
            PostState.Loading -> Idle
            PostState.Loaded -> PlayingState(puzzle.background, items, clicks, getElapsedMillis(), puzzle)
            PostState.Done -> FinishedEvent(getElapsedMillis(), clicks, puzzle.endImage)
        }
    }
}
