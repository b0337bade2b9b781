package app.wordfinder2

import category.CacheCategory
import progress.WordfinderProgress
import state.CompletedState
import state.InProgressState
import tracking.TrackingHelper

/**
 * Each subclass is a suspend function over the shared view model, run by calling it from a
 * coroutine.
 */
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
                TrackingHelper.trackEvent("puzzle_id", puzzleId, tracker, "woordzoeker_continue_game")
                timer.loadPuzzle()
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
                // collect suspends until the flow completes, passing each emission to
                // RecommendationsCollector. No question answers are supplied.
                sessionStore.recommendationsFlow(
                    puzzleId = puzzleId,
                    questions = emptyMap(),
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
                // The job is cancelled and cleared before progress is saved or deleted.
                job?.cancel()
                job = null
                // Stores the found words while playing, removes the stored progress once completed
                when (state) {
                    is InProgressState -> if (words.any { it.isFound }) {
                        // Progress is written only when at least one word is found. Otherwise any
                        // earlier saved progress is kept. States other than in-progress or
                        // completed neither save nor delete.
                        repository.saveProgress(
                            puzzleId,
                            CacheCategory.WORDFINDER,
                            WordfinderProgress(elapsedTime, grid, words.filter { it.isFound }.map { it.word }),
                        )
                    }
                    is CompletedState -> repository.deleteProgress(puzzleId, CacheCategory.WORDFINDER)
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
                // Uses a different event name from the load action, so restarts and continues are
                // tracked separately.
                TrackingHelper.trackEvent("puzzle_id", puzzleId, tracker, "woordzoeker_restart_game")
                timer.startPuzzleAfterCompletion()
            }
        }
    }
}
