package app.puzzle.ui

import app.privovan.result.Result
import ui.text.DebugValue

/**
 * Used by its reader, renderPuzzleContent (ThemeComposables): the puzzle overview's state, its
 * title [label], the [result] whose Success holds the subtitle, the puzzles' [content] and whether
 * more puzzles may follow ([enabled]).
 */
data class PuzzleUiState(
    val label: DebugValue,
    val result: Result<DebugValue>,
    val content: Result<List<nl.garnolin.donaldduck.domain.puzzle.PuzzleItem>>,
    val enabled: Boolean,
)
