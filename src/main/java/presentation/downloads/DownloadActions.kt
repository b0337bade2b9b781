package presentation.downloads

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * The confirmations that the edition details' download actions ask for (held nowhere in the first
 * commit under this name; written from NorsaLorActions' calls): the same three that the collection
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
}
