package events

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.network.PendingQueueHolder
import nl.garnolin.donaldduck.data.reader.progress.ReadPageRequest
import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.data.reader.progress.worker.ReadPagesWorker

/**
 * The reader's log of pages read (trackPageRead logs each page read through it): a page read is
 * queued in the read-pages queue, which ReadPagesWorker posts to the backend once the network is
 * there, as the achievements' events are queued for their worker.
 */
class EventLogger(private val workManager: WorkManager, private val queue: PendingQueueHolder) {
    fun logPageRead(request: ReadPageRequest) {
        // The page is queued before the work is handed to the manager, so it is there when the
        // worker runs.
        queue.pendingQueue.addLast(ReadPagesRequest(items = listOf(request)))
        workManager.enqueue(
            OneTimeWorkRequestBuilder<ReadPagesWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
    }
}
