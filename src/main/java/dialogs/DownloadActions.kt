package dialogs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import nl.garnolin.donaldduck.presentation.R

/**
 * The confirmations a download button asks for on the collection tab: cancelling a running
 * download, removing a downloaded comic or edition, and downloading without Wi-Fi. The positive
 * button runs [onConfirm]; the negative one dismisses.
 */
object DownloadActions {
    fun confirmCancel(fragment: Fragment, onConfirm: DialogInterface.OnClickListener) =
        confirm(fragment, R.string.download_cancel_dialog_title, R.string.download_cancel_dialog_positive, onConfirm)

    fun confirmRemove(fragment: Fragment, isEdition: Boolean, onConfirm: DialogInterface.OnClickListener) =
        confirm(fragment, if (isEdition) R.string.download_remove_edition_dialog_title else R.string.download_remove_comic_dialog_title, R.string.download_remove_dialog_positive, onConfirm)

    fun confirmDelete(fragment: Fragment, onConfirm: DialogInterface.OnClickListener) =
        confirm(fragment, R.string.download_no_wifi_dialog_title, R.string.download_no_wifi_dialog_positive, onConfirm)

    private fun confirm(fragment: Fragment, title: Int, positive: Int, onConfirm: DialogInterface.OnClickListener) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setPositiveButton(positive, onConfirm)
            .setNegativeButton(R.string.collection_remove_dialog_negative_button_text, null)
            .show()
    }
}
