package achievements.sending

import androidx.work.WorkManager
import app.network.PendingQueueHolder

/**
 * Queues achievement events and hands their sending to WorkManager. Its enqueue(request) waits in
 * src/pending/java/achievements/sending/AchievementEventSenderWaiting.kt with the worker it
 * schedules (SendEventsWorker), which is not in the build yet.
 */
internal class AchievementEventSender(
    internal val workManager: WorkManager,
    internal val workQueue: PendingQueueHolder,
)
