package app.privovan

import app.codec.PayloadHolder
import app.network.PendingQueueHolder
import app.privovan.result.Failure
import datasource.LocalDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import search.SearchHistory
import workqueue.CompletedWork
import workqueue.QueueUploader
import workqueue.RetryWork
import workqueue.WorkResult
import workqueue.items

/**
 * The club resources job that ClubResourcesWorker runs (the worker factory's kind 0 builds it over
 * the component's resource queue): for each queued request, the club pass resources of every
 * profile on the device (its QR code and the pass's front and back images) are loaded through the
 * app's image loader, so that the pass shows without a connection. A resource that can't be had
 * puts the request back at the front of the queue and asks for a retry. [payloadHolder] is the
 * content loader the factory hands it; no load here goes through it.
 */
class ProfileResourceWorker(
    queue: PendingQueueHolder,
    private val localDataSource: LocalDataSource,
    @Suppress("unused") private val payloadHolder: PayloadHolder,
    private val searchHistory: SearchHistory,
    private val dispatcher: CoroutineDispatcher,
) : QueueUploader<Any?, WorkResult>(queue) {

    override suspend fun i(typedData: Any?): WorkResult = withContext(dispatcher) {
        val resources = localDataSource.findAllProfiles().flatMap { profile ->
            listOfNotNull(profile.qrCode, profile.privoVanFrontResource, profile.privoVanBackResource)
        }.filter { it.isNotBlank() }.distinct()
        for (url in resources) {
            if (searchHistory.download(url) is Failure) {
                (E as PendingQueueHolder).items.addFirst(typedData)
                return@withContext RetryWork
            }
        }
        CompletedWork(listOf(typedData))
    }
}
