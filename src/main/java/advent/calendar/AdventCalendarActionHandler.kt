package advent.calendar

import androidx.lifecycle.viewModelScope
import app.adventview.AdventCalendarViewAction
import app.adventview.AdventCalendarViewItemAction
import app.navigation.navigateSafely
import navigation.NavigationDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment

/**
 * index picks the behaviour: 0 finishes the activity, 1 opens the reader, 2 a puzzle, 3 an info
 * dialog, any other value an item. (Kind 2 waits in AdventCalendarActionHandlerWaiting.kt; until
 * it is back a puzzle is answered as index 2's default: the item kind.)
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
                    NavigationDirections.toReader(action as ReaderMode),
                    null
                )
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
