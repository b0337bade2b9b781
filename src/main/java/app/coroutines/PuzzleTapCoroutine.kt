package app.coroutines

import android.graphics.PointF
import app.di.zoekplaat.ZoekplaatViewModel
import app.reader.navigation.PuzzleViewModel
import dialogs.SayingDialog
import feedback.MissFeedback
import handlers.SelectionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * A tap on a picture puzzle, sent to its game: [point] is the tap as a fraction of the picture,
 * [text] the text the pager shows; [kind] picks the puzzle. Used by its caller
 * (app.di.zoekplaat.PuzzlePercentagesHandler: kind 13 the zoekplaat, 22
 * the evbevan) and the game's taps: a saying found shows its meaning in the puzzle's popup (its
 * text; the popup's second field is its image).
 */
class PuzzleTapCoroutine(
    val viewModel: Any,
    val point: PointF,
    val text: String,
    val unused: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> (viewModel as ZoekplaatViewModel).game.onZoekplaatTap(point.x, point.y, text, SelectionHandler {}, MissFeedback {})
            22 -> {
                val vm = viewModel as PuzzleViewModel
                val sayingDialog = SayingDialog { saying, meaning, _ -> vm.puzzleEventSource.liveData.postValue(meaning to null) }
                vm.stateStore.onEvbevanTap(point.x, point.y, text, sayingDialog, SelectionHandler {})
            }
            else -> throw AssertionError(kind)
        }
    }
}
