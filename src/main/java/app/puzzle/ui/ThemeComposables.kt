@file:JvmName("ThemeComposables")

package app.puzzle.ui

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.design.Scaffold as render
import app.edition.ui.BehaviourContent
import app.privovan.result.Result
import app.privovan.result.Success
import nl.garnolin.donaldduck.domain.puzzle.PuzzleItem
import puzzleoverview.ConstraintsListener
import puzzles.PuzzlesContentLambda
import ui.text.DebugValue

// The compiled functions (each took a Composer and a changed mask; their restart lambdas were
// UiCallback kind 13 and ThemedContentLambda kind 0, the three remembered handlers the
// function-reference adapters ScreenEventHandler kind 1, ActionDispatcher kind 0 and
// WordfinderActionInvoker kind 0) written back as the @Composable source they were compiled from:
// same parameters, same body order, library names made real. renderPuzzleContent is the puzzle
// overview fragment's OverviewContent.

/**
 * Reads the listener's state and builds three handlers for the screen. Each handler is
 * remembered and rebuilt only when the listener instance changes.
 */
@Composable
fun renderPuzzleContent(constraintsListener: ConstraintsListener) {
    val uiState = constraintsListener.state.collectAsState()
    val label: DebugValue = uiState.value.label
    val context = LocalContext.current
    val title = label.resolve(context)
    val result = uiState.value.result
    // A subtitle is resolved only for a Success result holding a DebugValue. Loading and
    // failure show no subtitle.
    val subtitleText = (result as? Success<*>)?.value as? DebugValue
    val subtitle = subtitleText?.resolve(LocalContext.current)
    val content = uiState.value.content
    // Rebuilt when the listener changed. Otherwise the cached handler is reused, which keeps
    // renderThemedContent's inputs stable and lets it skip.
    val onItemClick = remember<(PuzzleItem) -> Unit>(constraintsListener) { constraintsListener::onItemClick }
    val onNext = remember<() -> Unit>(constraintsListener) { constraintsListener::next }
    val enabled = uiState.value.enabled
    val onRefresh = remember(constraintsListener) { val refresh: () -> Unit = constraintsListener::refresh; refresh }
    renderThemedContent(title, subtitle, enabled, content, onItemClick, onNext, onRefresh)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderThemedContent(
    title: String?,
    subtitle: String?,
    enabled: Boolean,
    result: Result<*>,
    onItemClick: (PuzzleItem) -> Unit,
    onNext: () -> Unit,
    onRefresh: () -> Unit,
) {
    // The scroll state is created here so the content lambda receives the same instance
    // across recompositions.
    val keyedScrollState = rememberLazyGridState()
    // The screens.ScreenLayouts.render is the frame app.design.ScreenScaffold.Scaffold (same twelve
    // parameters; the call gives no back handler). Its top bar is BehaviourContent kind 3, whose
    // texts are not null: a title or subtitle that is none shows empty.
    render(
        onBack = null,
        topBar = { behaviour -> BehaviourContent(result, title.orEmpty(), subtitle.orEmpty(), 3)(behaviour, currentComposer, 0) },
        content = { padding -> PuzzlesContentLambda(result, onRefresh, keyedScrollState, onNext, onItemClick, enabled)(padding) },
    )
}
