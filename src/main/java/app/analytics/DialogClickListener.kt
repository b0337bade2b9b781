package app.analytics

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import headerconfig.HeaderUpdateTask
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.components.input.DuckTextInput
import nl.garnolin.donaldduck.presentation.profile.debug.header.HeaderConfigurationDialogFragment

/**
 * attached and item change type with switchId. 0 takes a CollectionTabFragment and a
 * CollectionViewItem; 1 takes the header dialog and an input; 2 takes a TextEnteredListener and an
 * input; any other id takes a ValueHandler and a Choice. `which` is never read. Kinds 2 and the
 * default wait in DialogClickListenerWaiting.kt (their dialogs and types are not in the build).
 */
class DialogClickListener(
    val attached: Any,
    val item: Any,
    val switchId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (switchId) {
            0 -> {
                val fragment = attached as CollectionTabFragment
                val collectionItem = item as CollectionViewItem
                val viewModel = fragment.viewModel
                val dispatcher = viewModel.ioDispatcher
                // Editions run task code 3 and other items code 2. Both run on ioDispatcher in
                // viewModelScope, so the work continues after the dialog closes and ends with the
                // view model.
                if (collectionItem.isEdition) {
                    viewModel.viewModelScope.launch(dispatcher, block = CollectionItemTask(viewModel, collectionItem, null, 3))
                } else {
                    viewModel.viewModelScope.launch(dispatcher, block = CollectionItemTask(viewModel, collectionItem, null, 2))
                }
            }

            1 -> {
                val fragment = attached as HeaderConfigurationDialogFragment
                val input = item as DuckTextInput
                // The dialog is dismissed before the entered text is read and passed on; that text
                // may be empty.
                dialog.dismiss()
                val viewModel = fragment.viewModel
                val newName = input.text.toString()
                viewModel.viewModelScope.launch(viewModel.ioDispatcher, block = HeaderUpdateTask(viewModel, newName, null, 0))
            }

        }
    }
}
