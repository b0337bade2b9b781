package app.di.zoekplaat

import app.assets.findPopupImageUrl
import app.assets.findUnusedAssets
import app.feed.model.ImageItem
import app.privovan.result.Success
import app.ui.DateTimeUtils
import zoekplaat.HiddenObject
import zoekplaat.Spot
import zoekplaat.ZoekplaatPuzzle
import app.playback6.Finished
import app.playback6.PlaybackEvent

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
            emptyMap(),
            ::toZoekplaat
        ).collect { result ->
            // The post mapping (PostMapper kind 26) and this collector (app.flow.StateCollector
            // kind 23) are not in the build: this follows what the post mapping reads
            // and the game gives. The picture is kept for the screen, the instructions shown, and
            // the game's states go to the screen; the solve is told with its time.
            if (result !is Success<*>) return@collect
            val (item, puzzle) = result.data as Pair<*, *>
            item as ImageItem
            viewModel.imageUrl = findUnusedAssets(item.images)?.firstOrNull()
            viewModel.dispatcher.liveData.postValue(item.content to findPopupImageUrl(item.images))
            viewModel.game.startZoekplaat(viewModel.puzzleId, puzzle as ZoekplaatPuzzle, viewModel.isDebug).collect { state ->
                if (state is Finished) {
                    val millis = viewModel.game.elapsedMillis
                    viewModel.tracker.trackAction(
                        "zoekplaat_puzzle_complete",
                        mapOf(
                            "puzzle_id" to viewModel.puzzleId,
                            "minutes" to DateTimeUtils.getMinutesPart(millis).toString(),
                            "seconds" to DateTimeUtils.getSecondsPart(millis).toString(),
                        ),
                    )
                }
                viewModel.state.postValue(state as PlaybackEvent)
            }
        }
    }

    private suspend fun pause() {
        viewModel.game.pause()
    }

    private suspend fun restartGame() {
        viewModel.tracker.trackAction("zoekplaat_restart_game", mapOf("puzzle_id" to viewModel.puzzleId))
        viewModel.game.restart()
    }

    companion object {
        /**
         * A zoekplaat post as the post mapping reads it (PostMapper kind 26): each
         * objective with a title is an object to find, at the post's click areas of that objective.
         */
        fun toZoekplaat(item: ImageItem): Pair<ImageItem, ZoekplaatPuzzle> {
            val objectives = item.objectives?.takeIf { it.isNotEmpty() }
            require(objectives != null) { "Invalid post item for Zoekplaat (${item.id})!" }
            val objects = objectives.filter { it.title.isNotBlank() }.map { objective ->
                val areas = item.interactiveAreas
                    ?: throw IllegalArgumentException("Post is missing valid click areas for Zoekplaat (${item.id})!")
                HiddenObject(objective.title, areas.filter { it.objectiveId == objective.id }.map { Spot(it.topLeft, it.bottomRight, false) })
            }
            return item to ZoekplaatPuzzle(objects)
        }
    }
}
