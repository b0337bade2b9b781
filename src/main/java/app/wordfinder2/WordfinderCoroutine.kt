/*
 * Suspendable actions run against a WordSearchViewModel, each subclass one step of the wordfinder
 * game: resuming, collecting recommendations, saving or clearing progress, checking completion and
 * restarting. Each is created with the view model and invoked as a suspend function inside a
 * coroutine the caller launches, as WordfinderActionInvoker does for FinishedAction. The work goes
 * through the view model's tracker, timer, session store and word source.
 */
package app.wordfinder2

import category.CacheCategory
import app.game.Idle
import app.game.Solved
import saved.SavedGame as WordfinderProgress

sealed class WordfinderCoroutine(
    protected val viewModel: WordSearchViewModel
) : suspend () -> Unit {
    class LoadAction(
        viewModel: WordSearchViewModel
    ) : WordfinderCoroutine(
        viewModel
    ) {
        override suspend fun invoke() {
            viewModel.apply {
                // Logs the continue event with the puzzle id before the timer reloads the search
                // results.
                tracker.trackAction("woordzoeker_continue_game", mapOf("puzzle_id" to puzzleId))
                timer.loadSearchResults()
            }
        }
    }

    class LoadQuestionedAction(
        viewModel: WordSearchViewModel
    ) : WordfinderCoroutine(
        viewModel
    ) {
        override suspend fun invoke() {
            viewModel.apply {
                // collect suspends until the recommendations flow completes, so the launching
                // coroutine stays busy for the flow's lifetime. RecommendationsCollector receives
                // each emitted value.
                sessionStore.recommendationsFlow(
                    postId = puzzleId,
                    params = emptyMap(),
                    mapper = recommendationsMapper()
                ).collect(RecommendationsCollector(viewModel))
            }
        }
    }

    class SolvedAction(
        viewModel: WordSearchViewModel
    ) : WordfinderCoroutine(
        viewModel
    ) {
        override suspend fun invoke() {
            viewModel.timer.apply {
                // Cancels any running loading job before the state is read, and clears the field
                // so later code sees no job.
                loadingJob?.cancel()
                loadingJob = null
                // Stores the found words while playing, removes the stored progress once completed
                when (uiState) {
                    is Idle -> if (cells.any { it.found }) {
                        wordSource.save(
                            puzzleId,
                            CacheCategory.WORDFINDER,
                            WordfinderProgress(elapsedTime, searchStrings, cells.filter { it.found }.map { it.word }),
                        )
                    }
                    is Solved -> wordSource.clearSave(puzzleId, CacheCategory.WORDFINDER)
                    else -> Unit
                }
            }
        }
    }

    class FinishedAction(
        viewModel: WordSearchViewModel
    ) : WordfinderCoroutine(
        viewModel
    ) {
        override suspend fun invoke() {
            // Delegates entirely to the timer; what follows from a complete puzzle is decided
            // there.
            viewModel.timer.checkCompletion()
        }
    }

    class FinishedRestartAction(
        viewModel: WordSearchViewModel
    ) : WordfinderCoroutine(
        viewModel
    ) {
        override suspend fun invoke() {
            viewModel.apply {
                // Logs the restart event with the puzzle id before the timer starts a new search.
                tracker.trackAction("woordzoeker_restart_game", mapOf("puzzle_id" to puzzleId))
                timer.search()
            }
        }
    }
}
