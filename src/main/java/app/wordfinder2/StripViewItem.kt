package app.wordfinder2

import app.assets.findBackgroundUrl
import app.assets.findPopupImageUrl
import app.comic.model.Objectives
import app.feed.model.ImageItem
import app.privovan.result.Success
import app.ui.DateTimeUtils
import game.state2.Finished
import game.state2.Playing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import puzzle.Cell
import puzzle.Puzzle

/**
 * The word finder view model's two coroutines, by [kind] (`StripViewItem(this, null, 1)` as it is
 * made, `StripViewItem(this, null, 2)` on pause): the compiled name of the [WordfinderCoroutine],
 * whose load (1) and save on pause (any other kind) it runs.
 */
class StripViewItem(val viewModel: WordSearchViewModel, val unused: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        1 -> WordfinderCoroutine.LoadQuestionedAction(viewModel)()
        else -> WordfinderCoroutine.SolvedAction(viewModel)()
    }
}

/**
 * The collector of [WordfinderCoroutine.LoadQuestionedAction]'s puzzle post, doing with the game's
 * states what the other word finder pieces do (the woordzoeker state mapping: the instructions
 * while playing, the completion told with its time).
 */
class RecommendationsCollector(private val vm: WordSearchViewModel) : FlowCollector<Any?> {

    /**
     * The puzzle post (its letter grid and the words to find) from the content API; the game's
     * states then go to the screen: while playing the puzzle's instructions are held for its
     * popup; solved, the completion is told with the time it took. A post that can't be had is
     * shown as the failure it gives.
     */
    override suspend fun emit(value: Any?) {
        val result = value ?: return
        if (result !is Success<*>) {
            vm.uiState.postValue(result)
            return
        }
        vm.timer.loadPuzzle(vm.puzzleId, result.data as Puzzle, false).collect { state ->
            if (state is Playing) {
                vm.mediaSession.updateInstructions(state.instructions)
            }
            if (state is Finished) {
                val millis = vm.timer.elapsedMillis
                vm.tracker.trackAction(
                    "woordzoeker_complete",
                    mapOf(
                        "puzzle_id" to vm.puzzleId,
                        "minutes" to DateTimeUtils.getMinutesPart(millis).toString(),
                        "seconds" to DateTimeUtils.getSecondsPart(millis).toString(),
                    ),
                )
            }
            vm.uiState.postValue(state)
        }
    }
}

/** [WordfinderCoroutine.LoadQuestionedAction]'s mapper. */
fun recommendationsMapper(): (ImageItem) -> Puzzle = ::toPuzzle

/**
 * A word finder post as the game plays it, read as the post mapping reads a board: each line of its
 * content is a row of one-letter cells; each objective with a direction and a title is a word to
 * find, starting at its x (column) and y (row). The palette colours the found words; the background
 * and the instructions' popup image are the post's images tagged so (app.assets).
 */
private fun toPuzzle(item: ImageItem): Puzzle {
    val content = requireNotNull(item.content) { "No board was provided" }
    val objectives = requireNotNull(item.objectives) { "No board metadata provided!" }
    val cells = objectives
        .filter { it.metadata?.direction != null && it.title.isNotBlank() }
        .map { it.toCell() }
    return Puzzle(item.code ?: item.id, content.split("\n").map { it.chunked(1) }, cells, findBackgroundUrl(item.images), findPopupImageUrl(item.images), item.palette, item.title)
}

private fun Objectives.toCell(): Cell {
    val metadata = metadata!!
    val x = requireNotNull(metadata.x) { "No board x coordinate was provided" }
    val y = requireNotNull(metadata.y) { "No board y coordinate was provided" }
    return Cell(title, y, x, metadata.direction!!)
}
