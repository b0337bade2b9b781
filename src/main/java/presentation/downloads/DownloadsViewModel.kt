/*
 * Handles download actions for comics and editions. handleDownloadState picks an action from the
 * item's state. enqueueDownload records an achievement, makes the item available offline and
 * reports the outcome. startDownload removes an offline copy. Results reach the UI as one-shot
 * EventLiveData posts from coroutines launched on scope with scope.first as context. Jobs started
 * by enqueueDownload are kept per item id, so retryDownload can cancel one before calling
 * startDownload. close releases both ReaderCloseable helpers and then the scope.
 */
package presentation.downloads

import android.content.Context
import android.net.wifi.WifiManager
import app.reader3.EventLiveData
import app.achievements.AchievementsRepository
import app.analytics.EventTracker
import app.buttons.DownloadedState
import app.buttons.DownloadingState
import app.buttons.NotDownloadedState
import app.privovan.result.Alert
import app.privovan.result.Failure
import app.collection3.CollectionRepository
import app.dispatch2.Dispatcher
import app.download.DownloadMetadata
import download.state.ReaderCloseable
import featuredialog.RemoveDownloadedItemContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import ui.text.ClosableScope
import ui.text.StringResource

internal class DownloadsViewModel(
    private val collectionRepository: CollectionRepository,
    internal val addOfflineComic: ReaderCloseable,
    private val addOfflineEdition: ReaderCloseable,
    private val achievementsRepository: AchievementsRepository,
    private val contextHolder: Dispatcher,
    private val downloadRepository: EventTracker,
    private val scope: ClosableScope,
) : DownloadDelegate {

    override val pendingWifiDownloads = EventLiveData<DownloadMetadata>()
    override val networkErrorEvents = EventLiveData<DownloadMetadata>()
    override val errorEvents = EventLiveData<RemoveDownloadedItemContent>()
    override val unavailableEvents = EventLiveData<DownloadMetadata>()
    override val messages = EventLiveData<StringResource>()

    /**
     * Maps an item id to the job from its latest enqueueDownload. A later enqueue for the same id
     * replaces the entry, so retryDownload can reach only the most recent job.
     */
    private val pendingDownloads = mutableMapOf<String, Job>()

    // cancels a running download of the item, then removes the item from storage
    override fun retryDownload(metadata: DownloadMetadata) {
        // An unknown id does nothing here because of the safe call. Cancellation is cooperative,
        // so the removal launched next may begin before the cancelled job has stopped.
        pendingDownloads[metadata.id]?.cancel(null)
        startDownload(metadata)
    }

    // removes the downloaded item from storage
    override fun startDownload(metadata: DownloadMetadata) {
        // The removal and the message both run inside the launched coroutine, so the message is
        // posted only after the repository call returns.
        scope.launch(scope.first) {
            if (metadata.isEdition) {
                collectionRepository.removeOfflineEdition(metadata.id)
            } else {
                collectionRepository.removeOfflineComic(metadata.id)
            }
            // Passing true selects the "removed from downloads" string; the delete is tracked only
            // after that message is posted.
            showDownloadMessage(true)

            downloadRepository.trackDownloadDelete(
                contentId = metadata.id,
                contentTitle = metadata.title,
                isEdition = metadata.isEdition
            )
        }
    }

    override fun enqueueDownload(metadata: DownloadMetadata) {
        pendingDownloads[metadata.id] =
            scope.launch(scope.first) {
                // The achievement is tracked before the offline request, so it is recorded even
                // when the download then fails.
                achievementsRepository.trackEvent(
                    if (metadata.isEdition) {
                        nl.garnolin.donaldduck.domain.achievements.Event.Download.Edition(metadata.id)
                    } else {
                        nl.garnolin.donaldduck.domain.achievements.Event.Download.Comic(metadata.id)
                    }
                )
                // Comics go through addOfflineComic and editions through addOfflineEdition; each
                // receives only the id.
                val result = if (!metadata.isEdition) {
                    addOfflineComic.offlineMode(metadata.id)
                } else {
                    addOfflineEdition.offlineMode(metadata.id)
                }

                // Only a Failure whose errorType is Alert stops here and posts the alert title.
                // Success and any other failure both fall through to the "added" message and the
                // download_click event.
                if (result is Failure) {
                    val errorType = result.errorType
                    if (errorType is Alert) {
                        errorEvents.postValue(
                            RemoveDownloadedItemContent(
                                title = errorType.title,
                                isEdition = metadata.isEdition
                            )
                        )
                        return@launch
                    }
                }
                showDownloadMessage(false)
                // The parameter keys follow the kind of item. An edition with id e1 and title T
                // logs edition_id=e1 and edition_title=T, while a comic uses comic_id and
                // comic_title.
                downloadRepository.tracker.logEventSuspend(
                    eventName = "download_click",
                    eventParams = mapOf(
                        (if (metadata.isEdition) "edition_id" else "comic_id") to metadata.id,
                        (if (metadata.isEdition) "edition_title" else "comic_title") to metadata.title
                    )
                )
            }
    }

    override fun handleDownloadState(metadata: DownloadMetadata) {
        when (metadata.state) {
            NotDownloadedState -> {
                // contextHolder.target is cast to Context without a check, so a target that is not
                // a Context throws ClassCastException. The service lookup uses the safe cast,
                // which gives null instead of throwing.
                val wifiManager =
                    ((contextHolder.target as Context).applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)
                // This checks only that Wi-Fi is switched on, not that it is connected. A null
                // manager counts as not OK, so the item goes to pendingWifiDownloads.
                val wifiOK = wifiManager != null && wifiManager.isWifiEnabled

                if (wifiOK) {
                    enqueueDownload(metadata)
                } else {
                    pendingWifiDownloads.postValue(metadata)
                }
            }
            is DownloadedState -> {
                networkErrorEvents.postValue(metadata)
            }
            is DownloadingState -> {
                unavailableEvents.postValue(metadata)
            }
        }
    }

    /**
     * Both helpers are closed before the scope.
     */
    override fun close() {
        addOfflineComic.close()
        addOfflineEdition.close()
        scope.close()
    }

    companion object {
        /**
         * Declared as an extension so it can reach the messages field; true selects the removed
         * text and false the added text.
         */
        private fun DownloadsViewModel.showDownloadMessage(isRemoved: Boolean) {
            messages.postValue(
                StringResource(
                    if (isRemoved) R.string.message_removed_from_downloads
                    else R.string.message_added_to_downloads
                )
            )
        }
    }
}
