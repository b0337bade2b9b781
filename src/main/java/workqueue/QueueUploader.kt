package workqueue

import androidx.work.workDataOf
import uploadresult.NothingToUpload
import uploadresult.UploadFailure
import uploadresult.UploadResult
import uploadresult.UploadRetry
import uploadresult.UploadSuccess

/**
 * Works through a queue of requests for a worker: each request taken from the front goes to [i].
 * A request that asks for a retry (it is put back in the queue) stops the run with [UploadRetry],
 * leaving it and the rest queued; an empty queue gives [NothingToUpload]; a run in which every
 * request failed gives [UploadFailure]; otherwise [UploadSuccess] with how many requests completed
 * and failed.
 */
abstract class QueueUploader<T, R>(workQueue: WorkQueue) {

    /** The queue; subclasses put a request back at its front to have it retried. */
    @JvmField
    val E: Any = workQueue

    /** Handles one request. */
    abstract suspend fun i(typedData: T): R

    @Suppress("UNCHECKED_CAST")
    suspend fun upload(): UploadResult {
        val queue = (E as WorkQueue).items
        if (queue.isEmpty()) return NothingToUpload
        var completed = 0
        var failed = 0
        while (true) {
            val request = queue.pollFirst() ?: break
            when (val result = i(request as T)) {
                is CompletedWork -> completed += result.requests.size
                is FailedWork -> failed += result.requests.size
                RetryWork -> return UploadRetry
            }
        }
        if (completed == 0 && failed > 0) return UploadFailure
        return UploadSuccess(workDataOf(KEY_COMPLETED to completed, KEY_FAILED to failed))
    }

    companion object {
        const val KEY_COMPLETED = "completed"
        const val KEY_FAILED = "failed"
    }
}
