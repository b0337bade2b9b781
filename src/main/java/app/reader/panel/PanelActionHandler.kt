/*
 * Turns events from the reading panel into actions on its fragment, with kind choosing which one:
 * scrolling to a page, firing the panel_to_page action, showing a message popup, showing an
 * instructions popup, showing an error, opening a puzzle, closing the activity or opening a
 * recommendation. Each branch casts the single argument to the type its kind expects, so an
 * argument of the wrong type throws ClassCastException. Most branches navigate through navigateTo
 * with directions, while the message branch calls the NavController directly.
 */
package app.reader.panel

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.directions.AppDirections
import app.navigation.isNavigationBlocked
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
import app.reader.navigation.ToInstructionsPopup as ToHoedzoekerDirections
import navigation.defaultNavOptions
import navigation.navigateTo
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment
import recommendation.Recommendation

/**
 * kind is fixed at construction. Values 0 through 6 pick the branches below, and any other value
 * is handled as a recommendation.
 */
class PanelActionHandler(val fragment: ReadingPanelFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val pageIndex = p1 as Int
                fragment.scrollToPage(pageIndex, true)
            }
            1 -> {
                // Does nothing while the fragment reports that navigation is blocked.
                if (!fragment.isNavigationBlocked()) {
                    fragment.navigateTo(ActionOnlyNavDirections(R.id.panel_to_page), null)
                }
            }
            2 -> {
                val text = p1 as String
                val actionId = R.id.to_op_bezoek_bij
                val navOptions = defaultNavOptions
                val navController = fragment.findNavController()
                // currentDestination can be null, and navigating with an action the destination
                // lacks would throw, which is why the check below is needed.
                val destination = navController.currentDestination
                // Only navigate when the current destination offers this action
                if (destination != null && destination.getAction(actionId) != null) {
                    // The title is stored as an explicit null rather than left out, and the text
                    // becomes the message.
                    val bundle = Bundle()
                    bundle.putString("title", null)
                    bundle.putBoolean("hasPointer", true)
                    bundle.putString("message", text)
                    navController.navigate(actionId, bundle, navOptions, null)
                }
            }
            3 -> {
                val popupItem = p1 as PopupItem
                // The popup item goes into the directions as their argument and is shown with the
                // default nav options.
                fragment.navigateTo(ToHoedzoekerDirections(popupItem), defaultNavOptions)
            }
            4 -> {
                // The error is shown only when the host is a ReaderActivity; with any other host
                // it is dropped.
                val it = p1 as ErrorType
                (fragment.requireActivity() as? ReaderActivity)?.showError(it)
            }
            5 -> {
                val puzzle = p1 as PuzzleItem
                // Each puzzle subtype maps to its own AppDirections route by id, and Memory also
                // passes isFindPairs. A PuzzleOverview does nothing.
                when (puzzle) {
                    is DifferencesPuzzle -> fragment.navigateTo(
                        AppDirections.toDifferences(puzzle.id),
                        null
                    )
                    is SayingsPuzzle -> fragment.navigateTo(
                        AppDirections.toSayings(puzzle.id),
                        null
                    )
                    is MemoryPuzzle -> fragment.navigateTo(
                        AppDirections.toMemory(puzzle.id, puzzle.isFindPairs),
                        null
                    )
                    is StripsPuzzle -> fragment.navigateTo(
                        AppDirections.toStrips(puzzle.id),
                        null
                    )
                    is ShufflePuzzle -> fragment.navigateTo(
                        AppDirections.toShuffle(puzzle.id),
                        null
                    )
                    is SudokuPuzzle -> fragment.navigateTo(
                        AppDirections.toSudoku(puzzle.id),
                        null
                    )
                    is MazePuzzle -> fragment.navigateTo(
                        AppDirections.toMaze(puzzle.id),
                        null
                    )
                    is WordFinderPuzzle -> fragment.navigateTo(
                        AppDirections.toWordFinder(puzzle.id),
                        null
                    )
                    is SearchPuzzle -> fragment.navigateTo(
                        AppDirections.toSearch(puzzle.id),
                        null
                    )
                    is PuzzleOverview -> Unit
                }
            }
            6 -> {
                // Closes the whole host activity, not just this panel.
                fragment.requireActivity().finish()
            }
            else -> {
                val recommendation = p1 as Recommendation
                fragment.navigateTo(
                    AppDirections.toRecommendation(
                        recommendation.mode,
                        recommendation.scopedTagId,
                        recommendation.scopedIsLimited
                    ),
                    null
                )
                // When hasStack is false, the host activity is finished right after the navigation
                // call.
                if (!recommendation.hasStack) {
                    fragment.requireActivity().finish()
                }
            }
        }
        // Every branch reaches this line, so callers always get Unit back.
        return Unit
    }
}
