/*
 * Deletes a header when its row is swiped: the swiped position is looked up in the fragment's
 * adapter list and, if that item is a Header, its key is removed through the view model on the
 * view model's dispatcher.
 */
package app.environment3

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.header.Header
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.profile.debug.header.HeaderConfigurationDialogFragment
import personalized.SwipeToDeleteCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class HeaderConfigurationAdapter(
    private val fragment: HeaderConfigurationDialogFragment,
    context: Context,
    viewActions: (Int) -> Any,
) : SwipeToDeleteCallback(context, viewActions) {

    override fun onSwiped(holder: ViewHolder, direction: Int) {
        val items = fragment.adapter?.currentList ?: return
        // A holder that is no longer bound reports position -1, so getOrNull gives null; that case
        // and rows that are not Header end the swipe without removing anything.
        val key = items.getOrNull(holder.bindingAdapterPosition)?.let {
            if (it is Header) it.header else null
        } ?: return
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.removeHeader(key)
        }
    }
}
