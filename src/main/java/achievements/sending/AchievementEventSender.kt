/*
 * Schedules the sending of achievement events. Each call puts the event at the front of a shared
 * pending queue and enqueues a separate one-time SendEventsWorker request. That request may run
 * only while a network is connected. The event reaches the worker through the queue, since the
 * request carries no input data.
 */
package achievements.sending

import android.os.Build
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import nl.garnolin.donaldduck.data.achievements.send.EventRequest
import nl.garnolin.donaldduck.data.achievements.send.SendEventsWorker
import app.network.PendingQueueHolder

/**
 * Queues achievement events and hands their sending to WorkManager (SendEventsWorker).
 */
class AchievementEventSender(
    internal val workManager: WorkManager,
    internal val workQueue: PendingQueueHolder,
) {
    fun enqueue(request: EventRequest) {
        val sendEventWorkerRequest = OneTimeWorkRequest.Builder(SendEventsWorker::class.java)

        // Constraints that require a connected network
        val contentUriTriggers = LinkedHashSet<Constraints.ContentUriTrigger>()
        val triggers: Set<Constraints.ContentUriTrigger> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) contentUriTriggers.toSet() else emptySet()
        val constraints = Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, triggers)
        sendEventWorkerRequest.setConstraints(constraints)

        val tag = "SEND_POINT_TAG"
        sendEventWorkerRequest.addTag(tag)

        val work = sendEventWorkerRequest.build()

        // The queue is filled before WorkManager.enqueue, so the event is already waiting when the
        // request is handed over.
        workQueue.pendingQueue.addFirst(request)
        workManager.enqueue(work)
    }
}
