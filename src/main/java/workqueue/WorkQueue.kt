package workqueue

import app.network.PendingQueueHolder
import java.util.concurrent.ConcurrentLinkedDeque

/** The queue a [QueueUploader] works through is the component's [PendingQueueHolder]. */
typealias WorkQueue = PendingQueueHolder

/** Its requests, front first. */
@Suppress("UNCHECKED_CAST")
val WorkQueue.items: ConcurrentLinkedDeque<Any?>
    get() = pendingQueue as ConcurrentLinkedDeque<Any?>
