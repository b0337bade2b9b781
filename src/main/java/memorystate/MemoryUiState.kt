package memorystate

import app.piece.Content
import nl.garnolin.donaldduck.domain.result.ErrorType
import kotlin.time.Duration
import ui.text.FormattedStringResource
import ui.text.LiteralText
import ui.text.PluralResource

// What the memory screen shows (MemoryViewModel.uiState, which the view model builds).

sealed class MemoryUiState

/** Nothing yet: the puzzle is loading. */
object MemoryEmptyState : MemoryUiState()

/** The puzzle could not be had (app.puzzle2.TagDetailsCollector's memory load posts it). */
data class MemoryErrorState(val errorType: ErrorType) : MemoryUiState()

/** The board: its background, the cards in rows (a found pair's are empty), the moves made, the time. */
data class MemoryBoardState(
    val background: String?,
    val pieces: List<List<Content>>,
    val moves: LiteralText,
    val duration: Duration,
) : MemoryUiState()

/** Every pair found: the victory's title and subtitle, and the end image. */
data class MemoryResultState(
    val title: FormattedStringResource,
    val subtitle: PluralResource,
    val resource: String?,
) : MemoryUiState()
