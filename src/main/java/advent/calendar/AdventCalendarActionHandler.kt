package advent.calendar

import androidx.lifecycle.viewModelScope
import app.adventview.AdventCalendarViewAction
import app.adventview.AdventCalendarViewItemAction
import app.navigation.AppDirections
import app.navigation.navigateSafely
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment

/**
 * index picks the behaviour: 0 finishes the activity, 1 opens the reader, 2 a puzzle, 3 an info
 * dialog, any other value an item. (The puzzles are app.puzzle5's classes, imported under the
 * names that this file gives them: sayings is Evbevan, search Zoekplaat, strips Telvenix, sudoku
 * Suducku.)
 */
class AdventCalendarActionHandler(val fragment: AdventCalendarFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        // action must have the type its branch casts to, ReaderMode for 1 and PuzzleItem for 2, or
        // a ClassCastException is thrown.
        when (index) {
            0 -> {
                // Closes the hosting activity
                fragment.requireActivity().finish()
            }
            1 -> {
                // Opens the reader in the given mode
                fragment.navigateSafely(
                    AppDirections.actionToReader(action as ReaderMode),
                    null
                )
            }
            // Every puzzle navigates by its id and memory also passes its variant (find pairs or
            // memory: Memory.isFindPairs; the panel reader's handler passes it to memory);
            // PuzzleOverview does nothing.
            2 -> {
                // Opens the puzzle that belongs to the given metadata
                when (val metadata = action as PuzzleItem) {
                    is DifferencesPuzzle -> fragment.navigateSafely(AppDirections.actionToDifferences(metadata.id), null)
                    is MazePuzzle -> fragment.navigateSafely(AppDirections.actionToMaze(metadata.id), null)
                    is SayingsPuzzle -> fragment.navigateSafely(AppDirections.actionToSayings(metadata.id), null)
                    is ShufflePuzzle -> fragment.navigateSafely(AppDirections.actionToShuffle(metadata.id), null)
                    is SearchPuzzle -> fragment.navigateSafely(AppDirections.actionToSearch(metadata.id), null)
                    is StripsPuzzle -> fragment.navigateSafely(AppDirections.actionToStrips(metadata.id), null)
                    is MemoryPuzzle -> fragment.navigateSafely(AppDirections.actionToMemory(metadata.id, metadata.isFindPairs), null)
                    is SudokuPuzzle -> fragment.navigateSafely(AppDirections.actionToSudoku(metadata.id), null)
                    is WordFinderPuzzle -> fragment.navigateSafely(AppDirections.actionToWordFinder(metadata.id), null)
                    is PuzzleOverview -> Unit
                }
            }
            3 -> {
                // Explains that the tapped area is not available yet
                val builder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.DuckAlertDialog_Destructive)
                builder.setTitle(R.string.error_generic_empty_title)
                builder.setMessage(R.string.upcoming_click_area_message)
                // Empty click handler: the positive button only dismisses the dialog.
                builder.setPositiveButton(R.string.positive_alert_text) { _, _ -> }
                builder.setIcon(R.drawable.ic_information)
                builder.show()
            }
            else -> {
                // Opens the tapped advent calendar item
                val viewAction = action as AdventCalendarViewAction
                // Other view actions are ignored.
                if (viewAction is AdventCalendarViewItemAction) {
                    val viewModel = fragment.viewModel
                    val itemIndex = viewAction.index
                    // Runs on the view model's scope and dispatcher, so opening the item is tied
                    // to the view model's lifetime, not the fragment view's.
                    viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        viewModel.openAdventCalendarItem(itemIndex)
                    }
                }
            }
        }
    }
}
