package profile.debug.ui

import android.content.DialogInterface
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import profile.debug.dialogs.DebugDialog
import profile.debug.dialogs.DebugPopupEvent
import profile.debug.dialogs.SelectionDialogItem

/**
 * Forwards a dialog click to the fragment's view model. [action] picks the branch, and [payload]
 * must be the matching dialog type or the cast throws.
 */
class DebugDialogListener(
    val fragment: DebugFragment,
    val payload: DebugDialog,
    val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, which: Int) {
        when (action) {
            // Case 0: updates the setting of the popup's type without a value.
            0 -> fragment.viewModel.updateSetting((payload as DebugPopupEvent).type, null)

            // Case 1: dismisses the dialog.
            1 -> {
                fragment.viewModel
                // Throws when no dialog interface is passed.
                di!!.dismiss()
            }

            // Default: updates the setting with the option picked at [which].
            else -> {
                // [which] indexes the options directly, so it must be a valid position.
                fragment.viewModel.updateSetting((payload as SelectionDialogItem).type, payload.options[which])
                di?.dismiss()
            }
        }
    }
}
