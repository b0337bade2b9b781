package app.di.zoekplaat

import app.dispatch7.PostMapper
import app.flow.StateCollector
import mo.y_2

class ZoekplaatCoroutine(
    val viewModel: ZoekplaatViewModel,
    val kind: Int,
) {

    /**
     * kind picks the step: 0 continues, 1 loads recommendations, 2 pauses and any other value
     * restarts.
     */
    suspend operator fun invoke() = when (kind) {
        0 -> continueGame()
        1 -> loadRecommendations()
        2 -> pause()
        else -> restartGame()
    }

    private suspend fun continueGame() {
        viewModel.tracker.trackAction("zoekplaat_continue_game", mapOf("puzzle_id" to viewModel.puzzleId))
        viewModel.game.restoreProgress()
    }

    private suspend fun loadRecommendations() {
        viewModel.puzzleRepository.recommendationsFlow(
            viewModel.puzzleId,
            y_2.E,
            PostMapper(26)
        ).collect(StateCollector(23, viewModel))
    }

    private suspend fun pause() {
        viewModel.game.pause()
    }

    private suspend fun restartGame() {
        viewModel.tracker.trackAction("zoekplaat_restart_game", mapOf("puzzle_id" to viewModel.puzzleId))
        viewModel.game.restart()
    }
}
