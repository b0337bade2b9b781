package app.analytics

import android.content.DialogInterface

/**
 * Used by its caller (HeaderConfigurationActions: the
 * negative button of the header configuration dialog's key popup, kind 1): kind 1 closes the popup.
 */
class DeveloperLambda(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> dialog.dismiss()
            else -> throw AssertionError(kind)
        }
    }
}
