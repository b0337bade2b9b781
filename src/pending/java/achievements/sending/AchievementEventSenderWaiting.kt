package achievements.sending

// AchievementEventSender: the first commit's class and enqueue, waiting (unchanged): they build the
// work request through the work runtime's internals under shortened names (the builder's f()
// and its work spec and tag fields c and d, the constraints' constructor with a network request
// g_2, the manager's v), which no public API holds. The class in the build does the same through
// the public OneTimeWorkRequest.Builder, Constraints and WorkManager.enqueue.
import android.os.Build
import e6.b_2
import app.modules2.n_2
import ha.g_2
import nl.garnolin.donaldduck.data.achievements.send.EventRequest
import nl.garnolin.donaldduck.data.achievements.send.SendEventsWorker
import workqueue.WorkQueue
import y9.e_2
import y9.u_2
import z9.p_2

class AchievementEventSender(
    private val workManager: p_2,
    private val workQueue: WorkQueue,
) {
    fun enqueue(request: EventRequest) {
        val sendEventWorkerRequest = b_2(SendEventsWorker::class.java)
        sendEventWorkerRequest.f()

        // Constraints that require a connected network
        val contentUriTriggers = LinkedHashSet<Any?>()
        val networkRequest = g_2(null)
        val triggers: Set<Any?> =
            if (Build.VERSION.SDK_INT >= 24) contentUriTriggers.toSet() else emptySet()
        // Requires a connected network. The trigger set is always empty, so the SDK check gives an
        // empty set on every version.
        val constraints = e_2(networkRequest, u_2.CONNECTED, false, false, false, false, -1L, -1L, triggers)
        (sendEventWorkerRequest.c as n_2).j = constraints

        val tag = "SEND_POINT_TAG"
        @Suppress("UNCHECKED_CAST")
        (sendEventWorkerRequest.d as MutableSet<String>).add(tag)

        val work = sendEventWorkerRequest.a()

        // The request is queued before the work is handed to the manager, so it is present when
        // the worker runs.
        workQueue.items.addFirst(request)
        workManager.v(work)
    }
}
