package presentation.downloads

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import featuredialog.RemoveDownloadedItemContent
import nl.garnolin.donaldduck.presentation.R

/**
 * The confirmations that the edition details' download actions ask for (used by NorsaLorActions):
 * the same three that the collection
 * tab asks through dialogs.DownloadActions, whose dialogs they show. The positive button runs
 * [onConfirm].
 */
object DownloadActions {
    /** A download asked for without Wi-Fi: download anyway? */
    fun attemptDownload(fragment: Fragment, onConfirm: DialogInterface.OnClickListener) =
        dialogs.DownloadActions.confirmDelete(fragment, onConfirm)

    /** A downloaded comic or edition: remove it from the downloads? */
    fun removeDownload(fragment: Fragment, isEdition: Boolean, onConfirm: DialogInterface.OnClickListener) =
        dialogs.DownloadActions.confirmRemove(fragment, isEdition, onConfirm)

    /** A running download: stop it? */
    fun resumeDownload(fragment: Fragment, onConfirm: DialogInterface.OnClickListener) =
        dialogs.DownloadActions.confirmCancel(fragment, onConfirm)

    /**
     * A download refused at the offline limit, on the comic and edition details: its alert (the
     * limit's title), as the collection tab shows it. The app shows it as the feature
     * popup, whose button leads to the downloads (SwitchedFunctionAdapter kind 5 sets the view
     * model's navigateToCollection); no file makes that kind or follows
     * navigateToCollection, and RemoveDownloadedItemContent holds no popup text beyond the title.
     */
    fun limitReached(fragment: Fragment, content: RemoveDownloadedItemContent) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(content.title.resolve(fragment.requireContext()))
            .setPositiveButton(R.string.download_limit_dialog_positive, null)
            .show()
    }
}
