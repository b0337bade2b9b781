package app.post

import app.database.PuzzleEventSource
import ui.text.ClosableScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import memory.metadata.MemoryMetadata
import shelf.MemoryItem
import kotlin.math.abs

/**
 * The memory game's presenter: the load (the cards shuffled, taken and laid out; the states it
 * emits), then, below it, what the game's callers read of it. Its card, MemoryItem, is
 * shelf.MemoryItem (the memory load, app/puzzle2/TagDetailsCollector, passes MemoryItems to
 * loadPost). startLoading is no longer private: the memory view model resumes the game through it.
 */
class PostPresenter(
    private val repository: PuzzleEventSource,
    private val scope: ClosableScope,
) : AutoCloseable {
    private var postInfo: MemoryMetadata? = null
    private var items: ArrayList<MemoryItem> = arrayListOf()
    private lateinit var currentPostId: String
    private var onComplete: () -> Unit = {}
    private val stateFlow = MutableStateFlow<PostViewState>(Idle)
    private var state: PostState = Loading
    private var offset: Int = 0
    private var shouldAutoPlay: Boolean = false

    // Timer related
    private var elapsedBaseMs: Long = 0
    private var elapsedOffsetMs: Long = 0
    private var pendingJob: Job? = null

    /**
     * Reports elapsedBaseMs only; elapsedOffsetMs is not added.
     */
    fun getElapsedMillis(): Duration = elapsedBaseMs.milliseconds

    override fun close() {
        scope.close()
    }

    fun hasTwoActiveItems(): Boolean {
        // True only when exactly two items are visible.
        return items.toList()
            .filter { it.visible }
            .size == 2
    }

    fun loadPost(
        postId: String,
        items: ArrayList<MemoryItem>,
        postInfo: MemoryMetadata,
        offset: Int,
        shouldAutoPlay: Boolean,
        onComplete: () -> Unit,
    ): StateFlow<PostViewState> {
        // Stops a load still running for the previous post from replacing the new items.
        pendingJob?.cancel()

        this.postInfo = postInfo
        this.shouldAutoPlay = shouldAutoPlay

        this.currentPostId = postId
        this.elapsedBaseMs = 0
        this.elapsedOffsetMs = 0
        this.offset = 0
        this.onComplete = onComplete
        // The offset parameter shadows the field reset above; for example, offset 4 keeps four
        // randomly chosen items.
        this.items = items.shuffled().take(offset).prepare()
        // Emits PlayingState with the unplaced items first; startLoading emits again once they are
        // placed.
        this.updateState(Loading)

        startLoading()

        return stateFlow
    }

    fun startLoading() {
        // Loads only while in Loading; loadPost always sets Loading just before calling this.
        if (state !is Loading) return

        pendingJob?.cancel()
        pendingJob = scope.launch(scope.dispatcher) {
            // (The placing of the items waits in PostPresenterWaiting.kt.)
            // Re-emits Loading so the PlayingState carries the placed items.
            updateState(Loading)
        }
    }

    private fun updateState(newState: PostState) {
        // Nothing is emitted until a post has been loaded.
        val puzzle = postInfo ?: return
        val nextState = when (newState) {
            is Loading -> PlayingState(
                items = items,
                postIndex = offset,
                elapsedMs = getElapsedMillis(),
                postId = puzzle.id,
                memoryDate = puzzle
            )
            is Paused -> FinishedEvent(
                elapsedMs = getElapsedMillis(),
                eventImage = puzzle.endImage,
                count = items.toList().size / 2,
                score = offset
            )
        }
        state = newState
        stateFlow.value = nextState
    }

    // What the memory game's callers read of the presenter (the
    // memory view model: tickJob, stopped on pause; the board's rows, from which it counts the
    // pairs found; the memory screen's card tap), and the pair rule of the SuspendDispatcher.tick
    // (the 500 ms timer tick), written on this body's fields: offset counts the cards turned
    // (PlayingState's postIndex, FinishedEvent's score), elapsedOffsetMs is the time of the last
    // turn, Loading the board in play, Paused the solved board.
    var tickJob: Job? = null

    /** The cards in the board's rows of [COLUMNS], as the memory screen lays them out. */
    val board: List<List<MemoryItem>>
        get() = items.chunked(COLUMNS)

    /**
     * The card turn: a face-down card of a pair not yet found turns face up, while fewer than two
     * cards are turned. The timer ticks from the first turn on (again after a pause).
     */
    fun flip(row: Int, column: Int) {
        if (state !is Loading) return
        if (tickJob == null) {
            tickJob = scope.launch(scope.dispatcher) {
                while (true) {
                    delay(500L)
                    tick()
                }
            }
        }
        val index = row * COLUMNS + column
        val card = board.getOrNull(row)?.getOrNull(column) ?: return
        if (card.visible || card.complete || items.count { it.visible } >= 2) return
        items = ArrayList(items).also { it[index] = card.copy(visible = true) }
        offset++
        elapsedOffsetMs = elapsedBaseMs
        updateState(Loading)
    }

    /**
     * The timer tick (SuspendDispatcher.tick's rule): two turned cards are resolved once at least
     * 650 ms have passed since the last turn: both turn back, found when they share an id. Once
     * every card is found, the timer stops and the board is done (the memory view model records
     * the solve with its time).
     */
    suspend fun tick() {
        if (state !is Loading) {
            return
        }
        elapsedBaseMs += 500L
        val elapsed = elapsedBaseMs
        if (abs(elapsedOffsetMs - elapsed) >= 650L && hasTwoActiveItems()) {
            val visibleItems = items.filter { item -> item.visible }
            val matched = visibleItems.first().id == visibleItems.last().id
            if (matched) {
                onComplete()
            }
            items = items.mapTo(ArrayList()) { item ->
                if (item.visible) item.copy(visible = false, complete = matched) else item
            }
        }
        val readyToShow = items.all { it.complete }
        if (readyToShow) {
            tickJob?.cancel()
            tickJob = null
        }
        updateState(if (readyToShow) Paused else Loading)
    }

    companion object {
        /** The cards of a row of the memory board. */
        const val COLUMNS = 4
    }
}
