package presentation.downloads

import androidx.lifecycle.MutableLiveData
import app.download.DownloadMetadata
import featuredialog.RemoveDownloadedItemContent
import ui.text.StringResource

/**
 * The download button's handling that the comic, collection and edition view models share
 * (DownloadsViewModel, which they delegate to): what the button's state asks for, the downloads
 * added and removed, and the events their screens show (a download waiting for Wi-Fi, a
 * downloaded or downloading item, a refused download, the added/removed message).
 */
interface DownloadDelegate : AutoCloseable {
    val pendingWifiDownloads: MutableLiveData<DownloadMetadata>
    val networkErrorEvents: MutableLiveData<DownloadMetadata>
    val errorEvents: MutableLiveData<RemoveDownloadedItemContent>
    val unavailableEvents: MutableLiveData<DownloadMetadata>
    val messages: MutableLiveData<StringResource>

    fun retryDownload(metadata: DownloadMetadata)
    fun startDownload(metadata: DownloadMetadata)
    fun enqueueDownload(metadata: DownloadMetadata)
    fun handleDownloadState(metadata: DownloadMetadata)
}
