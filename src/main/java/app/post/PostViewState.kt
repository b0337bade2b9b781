package app.post

import memory.metadata.MemoryMetadata
import shelf.MemoryItem
import kotlin.time.Duration

/**
 * What the memory game emits: nothing yet, the board being played, or the result. Its PostPresenter
 * body makes it (with the constructor parameters it names); the memory view model reads the board's
 * rows, the cards turned, the time, the background and the instructions (and the result's time,
 * turns and end image) under other names: those are the getters below each.
 */
sealed class PostViewState

object Idle : PostViewState()

/** The cards (in the board's order), the cards turned so far, the time played and the puzzle. */
data class PlayingState(
    val items: ArrayList<MemoryItem>,
    val postIndex: Int,
    val elapsedMs: Duration,
    val postId: String,
    val memoryDate: MemoryMetadata,
) : PostViewState() {
    val background: String? get() = memoryDate.background
    val metadata: List<List<MemoryItem>> get() = items.chunked(PostPresenter.COLUMNS)
    val clicks: Int get() = postIndex
    val duration: Duration get() = elapsedMs
    val instructions: MemoryMetadata get() = memoryDate
}

/** Every pair found: the time it took, the end image, the pairs and the cards turned. */
data class FinishedEvent(
    val elapsedMs: Duration,
    val eventImage: String?,
    val count: Int,
    val score: Int,
) : PostViewState() {
    val duration: Duration get() = elapsedMs
    val clicks: Int get() = score
    val resource: String? get() = eventImage
}
