package app.post

import app.puzzle.item.PuzzleItem
import memory.metadata.MemoryMetadata
import kotlin.time.Duration

/** What the memory screen shows: nothing yet, the board being played, or the result. */
sealed class PostViewState

object Idle : PostViewState()

/** The board (rows of cards), the cards turned so far, the time played and the puzzle's details. */
data class PlayingState(
    val background: String?,
    val metadata: List<List<PuzzleItem>>,
    val clicks: Int,
    val duration: Duration,
    val instructions: MemoryMetadata,
) : PostViewState()

/** Every pair found: the time it took, the cards turned and the end image. */
data class FinishedEvent(
    val duration: Duration,
    val clicks: Int,
    val resource: String?,
) : PostViewState()
