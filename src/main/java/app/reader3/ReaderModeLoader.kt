/*
 * Starts loading the reader content for the view model's mode and joins it with an optional
 * recommendation load, then hands each combined result to ReaderEventCollector kind 0. The
 * recommendation id comes from a Recommendation mode, else from the scoped tag.
 */
package app.reader3

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import app.privovan.result.Empty
import nl.garnolin.donaldduck.domain.result.ResultOf

internal class ReaderModeLoader(private val viewModel: ReaderViewModel) {
    suspend fun load() {
        val rsl = viewModel.readerState
        val mode = viewModel.readerMode
        val recsId = when (mode) {
            is ReaderMode.Recommendation -> mode.id
            else -> rsl.scopedTagId
        }
        // With recommendations, the flow emits Loading and then the one loaded result. Without
        // them it is a single Failure, so combine still receives a value.
        val recommendationFlow = if (viewModel.hasRecommendation) {
            val repository = viewModel.interactionsController
            val isLimited = rsl.scopedIsLimited
            flow {
                emit(repository.loadRecommendation(mode, recsId, isLimited))
            }.onStart { emit(ResultOf.Loading<Nothing>()) }
        } else {
            flowOf(ResultOf.Failure(Empty))
        }
        with(viewModel.readerController) {
            state.value = ResultOf.Loading<Nothing>()
            // The state is reset to Loading and any earlier load is cancelled before a new one
            // starts.
            loadJob?.cancel()
            loadJob = scope.launch(scope.first) {
                load(mode)
            }
        }
        // combine emits only after both flows have a value, and again whenever either one changes;
        // interactions that are not a Success pass through unwrapped.
        combine(
            viewModel.readerController.state,
            recommendationFlow
        ) { interactions, recommendation ->
            if (interactions is ResultOf.Success) {
                ResultOf.Success(Pair(interactions, recommendation))
            } else {
                interactions
            }
        }
            .onStart { emit(ResultOf.Loading<Nothing>()) }
            .distinctUntilChanged()
            .collect(ReaderEventCollector(0, viewModel))
    }
}
