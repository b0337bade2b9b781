/*
 * Bridges Guava futures into coroutines, failing with the future's original cause, and runs tasks
 * directly.
 */
package app.ui

import com.google.common.util.concurrent.ListenableFuture
import futures.DirectCallExecutor
import futures.DoneFutures
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import tasks.Task

suspend fun <T> ListenableFuture<T>.await(): T {
    try {
        // A future that is already done returns or throws at once without suspending; an
        // ExecutionException is unwrapped to its cause.
        if (isDone) return DoneFutures.valueOf(this)
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCancellableCoroutine<T> { continuation ->
        addListener({
            // A cancelled coroutine ignores the result; a cancelled future cancels the coroutine.
            if (!continuation.isCancelled) {
                try {
                    continuation.resume(DoneFutures.valueOf(this))
                } catch (e: ExecutionException) {
                    continuation.resumeWithException(e.cause!!)
                } catch (e: CancellationException) {
                    continuation.cancel(e)
                }
            }
        }, DirectCallExecutor.INSTANCE)
        // Cancelling the coroutine cancels the future, allowing interruption of running work.
        continuation.invokeOnCancellation {
            cancel(true)
        }
    }
}

fun runTask(task: Task) {
    task.execute()
}
