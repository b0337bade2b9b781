package app.norsalor

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import app.download.DownloadMetadata
import nl.garnolin.donaldduck.presentation.library.edition.details.NorsaLorFragment

/**
 * A download confirmation's positive button on the edition details (used by NorsaLorActions' calls,
 * whose codes are the collection tab's DownloadItemAction codes): [code] 1 stops the running
 * download (the delegate's retryDownload), 0 removes the downloaded item (startDownload), 2
 * downloads without Wi-Fi (enqueueDownload).
 */
internal class DownloadActionContinuation(
    private val receiver: NorsaLorFragment,
    private val item: DownloadMetadata,
    private val code: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The fragment's own view model (its viewModels() instance, under the same default key).
        val delegate = ViewModelProvider(receiver)[NorsaLorViewModel::class.java]
        when (code) {
            1 -> delegate.retryDownload(item)
            0 -> delegate.startDownload(item)
            else -> delegate.enqueueDownload(item)
        }
    }
}
