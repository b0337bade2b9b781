// PostPresenter (app/post/PostPresenter.kt): the first commit's class body, kept here unchanged.
// The build's PostPresenter of that path is written anew (the memory game's state, commit ef860649):
// it is the presenter that the first commit's app.pipeline.SuspendDispatcher tick reads (its
// state PostState.Loaded/Done, lastFlipMs, the items as a grid, toGrid, repository.loadPost(id,
// time), updateState), another version than this body, which loads shuffled ShelfItems and places
// them through the repository (ShelfItem, prepare, place, toArrayList, the repository's
// itemsOfPost, PostState Loading/Paused and PlayingState(items, postIndex, elapsedMs, postId,
// memoryDate)/FinishedEvent(elapsedMs, eventImage, count, score) are held nowhere; its
// MemoryMetadata is memory.metadata's, in the build). Nothing in the
// first commit calls this body's loadPost (the memory view model takes the presenter as its timer).
// It goes back in place of the written class when what it names is in and a caller reaches it.
// (Imports: app.database.PuzzleEventSource, ui.text.ClosableScope, kotlinx.coroutines.Job,
// kotlinx.coroutines.flow.MutableStateFlow, kotlinx.coroutines.flow.StateFlow,
// kotlinx.coroutines.launch, java.util.ArrayList, kotlin.time.Duration,
// kotlin.time.Duration.Companion.milliseconds)

// From PostPresenter (the first commit's whole class):
class PostPresenter(
    private val repository: PuzzleEventSource,
    private val scope: ClosableScope,
) : AutoCloseable {
    private var postInfo: MemoryMetadata? = null
    private var items: ArrayList<ShelfItem> = arrayListOf()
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
        items: ArrayList<ShelfItem>,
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

    private fun startLoading() {
        // Loads only while in Loading; loadPost always sets Loading just before calling this.
        if (state !is Loading) return

        pendingJob?.cancel()
        pendingJob = scope.launch(scope.dispatcher) {
            val placedItems =
                repository.itemsOfPost(currentPostId).place(repository, items, postInfo)
            items = placedItems.toArrayList()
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
}
