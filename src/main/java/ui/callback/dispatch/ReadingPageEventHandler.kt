/*
 * Routes one-argument callbacks from the reading page fragment to navigation or activity actions,
 * chosen by the key fixed at construction. Each branch casts its argument to the type its key
 * expects, so any other type fails with a cast exception. Most branches navigate through
 * NavigationHelper with the fragment, but key 1 works on the fragment's NavController directly.
 */
package ui.callback.dispatch

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import app.directions.AppDirections
import directions.PuzzleDirections
import app.puzzle5.Differences as DifferencesPuzzle
import app.puzzle5.Maze as MazePuzzle
import app.puzzle5.Memory as MemoryPuzzle
import app.puzzle5.PuzzleItem
import app.puzzle5.PuzzleOverview
import app.puzzle5.Evbevan as SayingsPuzzle
import app.puzzle5.Zoekplaat as SearchPuzzle
import app.puzzle5.Shuffle as ShufflePuzzle
import app.puzzle5.Telvenix as StripsPuzzle
import app.puzzle5.Suducku as SudokuPuzzle
import app.puzzle5.Wordfinder as WordFinderPuzzle
import androidx.navigation.fragment.NavHostFragment
import app.reader.navigation.ToInstructionsPopup as ToHoedzoekerDirections
import nav.NavigationHelper
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import nl.garnolin.donaldduck.presentation.reader.reading.page.ReadingPageFragment
import recommendation.Recommendation

/**
 * One handler per key: 0 opens the panel, 1 shows a message, 2 opens the popup item, 3 reports an
 * error, 4 opens a puzzle, 5 opens a recommendation, and any other key finishes the activity.
 * Keys 4 and 5 take the puzzle and recommendation names as PanelActionHandler does.
 */
class ReadingPageEventHandler(
    @JvmField val value: ReadingPageFragment,
    @JvmField val key: Int,
) : (Any?) -> Any? {
    /**
     * Every branch returns Unit, so callers get only the side effect.
     */
    override fun invoke(p1: Any?): Any? =
        when (this.key) {
            0 -> {
                // This cast only checks that the argument is Unit; any other value throws before
                // navigation is considered.
                p1 as Unit
                // When NavigationHelper reports navigation blocked for this fragment, the branch
                // does nothing and the request is not retried.
                if (!NavigationHelper.isNavigationBlocked(this.value)) {
                    NavigationHelper.navigate(this.value, ActionOnlyNavDirections(R.id.page_to_panel), null)
                }
                Unit
            }

            1 -> {
                // The string becomes the message argument of the navigation below.
                val text = p1 as String
                val toOpBezoekBij = R.id.to_op_bezoek_bij
                val navOptions = NavigationHelper.defaultNavOptions
                // findNavController throws if this fragment is not hosted under a navigation
                // graph.
                val navController = NavHostFragment.findNavController(this.value)
                val destination = navController.currentDestination
                // Only navigate when the current destination offers this action
                if (destination != null && destination.getAction(toOpBezoekBij) != null) {
                    val bundle = Bundle()
                    // The title key is put with a null value, so it is present in the bundle but
                    // empty.
                    bundle.putString("title", null)
                    bundle.putBoolean("hasPointer", true)
                    bundle.putString("message", text)
                    // NavController rejects an action id the current destination does not know, so
                    // without the check above this call could throw.
                    navController.navigate(toOpBezoekBij, bundle, navOptions, null)
                }
                Unit
            }

            2 -> {
                val item = p1 as PopupItem
                // This uses the default nav options, unlike the panel, puzzle and recommendation
                // navigations, which pass null.
                NavigationHelper.navigate(this.value, ToHoedzoekerDirections(item), NavigationHelper.defaultNavOptions)
                Unit
            }

            3 -> {
                val type = p1 as ErrorType
                // A host activity that is not a ReaderActivity makes the as? cast give null, and
                // the error is dropped. requireActivity still throws if the fragment is detached.
                val activity = this.value.requireActivity() as? ReaderActivity
                activity?.showError(type)
                Unit
            }

            4 -> {
                val metadata = p1 as PuzzleItem
                // Each puzzle type goes to its own destination by id, and PuzzleOverview by its
                // game tag's id. A SayingsPuzzle leads nowhere, so selecting one does nothing.
                when (metadata) {
                    is DifferencesPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toDifferencesPuzzle(metadata.id), null)
                    is MazePuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toMazePuzzle(metadata.id), null)
                    is PuzzleOverview -> NavigationHelper.navigate(this.value, PuzzleDirections.toPuzzleOverview(metadata.gameId), null)
                    is ShufflePuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toShufflePuzzle(metadata.id), null)
                    is SearchPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toSearchPuzzle(metadata.id), null)
                    is StripsPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toStripsPuzzle(metadata.id), null)
                    is MemoryPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toMemoryPuzzle(metadata.id), null)
                    is SudokuPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toSudokuPuzzle(metadata.id), null)
                    is WordFinderPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toWordFinderPuzzle(metadata.id), null)
                    is SayingsPuzzle -> Unit
                }
                Unit
            }

            5 -> {
                val recommendation = p1 as Recommendation
                // When the recommendation keeps no stack, this activity finishes right after the navigation
                // is requested.
                NavigationHelper.navigate(
                    this.value,
                    AppDirections.toRecommendation(recommendation.mode, recommendation.scopedTagId, recommendation.scopedIsLimited),
                    null,
                )
                if (!recommendation.hasStack) {
                    this.value.requireActivity().finish()
                }
                Unit
            }

            else -> {
                // A non-Unit argument throws here, before the activity is finished.
                p1 as Unit
                this.value.requireActivity().finish()
                Unit
            }
        }
}
