package app.analytics

import android.content.DialogInterface
import app.download.DownloadMetadata

/**
 * A download confirmation's positive button on the collection tab (used by
 * ItemActionHandler's calls): [code] 1 cancels the running download (the
 * delegate's retryDownload: it cancels and removes what came), 0 removes the downloaded item
 * (startDownload), 2 downloads without Wi-Fi (enqueueDownload).
 */
class DownloadItemAction(
    private val owner: CollectionTabFragment,
    private val item: DownloadMetadata,
    private val code: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val delegate = owner.viewModel.downloadDelegate
        when (code) {
            1 -> delegate.retryDownload(item)
            0 -> delegate.startDownload(item)
            else -> delegate.enqueueDownload(item)
        }
    }
}
