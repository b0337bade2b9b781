/*
 * Turns fragment callbacks into actions, choosing the action by the mode fixed at construction
 * rather than by the argument's type.
 */
package app.args

import androidx.recyclerview.widget.RecyclerView
import nav.NavigationHelper
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

/**
 * Callbacks of [TelvenixFragment]: mode 0 opens the instructions popup for a pair of texts,
 * any other mode starts dragging the given view holder.
 */
class TelvenixHandler(
    private val fragment: TelvenixFragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a Pair; any other argument fails the cast with a
                // ClassCastException.
                val (first, second) = p1 as Pair<*, *>
                val title = first as String?
                val instructions = second as String?
                if (title != null || instructions != null) {
                    val item =
                        PopupItem(fragment.getString(R.string.title_instructions), title, instructions)
                    NavigationHelper.navigate(
                        fragment,
                        ToInstructionsPopupDirections(item),
                        NavigationHelper.defaultNavOptions
                    )
                }
            }
            else -> {
                val viewHolder = p1 as RecyclerView.ViewHolder
                // When the fragment's itemTouchHelper is null, no drag starts.
                fragment.itemTouchHelper?.startDrag(viewHolder)
            }
        }
    }
}
