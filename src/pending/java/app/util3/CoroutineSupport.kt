/*
 * Waits on a list of jobs within a single suspension, and launches an auto-flushing channel
 * writer. awaitAll starts every job and registers one completion handler per job; all handlers
 * share a JobGroup and the continuation, and then all of them are tied to a common cleanup object.
 */
package app.util3

import channels.writer
import coroutines.AwaitChild
import coroutines.Dispatchers2
import coroutines.Job
import coroutines.JobGroup
import coroutines.Results
import coroutines.invokeOnCompletion
import coroutines.suspendCancellableCoroutine
import io.ktor.utils.io.n_2
import io.ktor.utils.io.q_2
import transfer.ChannelBlock
import kotlin.coroutines.CoroutineContext

public suspend fun awaitAll(deferreds: List<Job>): Any {
    // An empty list returns at once without suspending or creating any handlers.
    if (deferreds.isEmpty()) return emptyList<Any?>()

    val deferredArray = deferreds.toTypedArray()
    val jobGroup = JobGroup(deferredArray)

    return suspendCancellableCoroutine<Any> { cont ->
        val awaits =
            Array(deferredArray.size) { i ->
                val deferred = deferredArray[i]
                deferred.start()
                AwaitChild(jobGroup, cont).apply { handle = deferred.invokeOnCompletion(this) }
            }

        val results = Results(awaits)
        for (await in awaits) {
            // Each handler gets the disposer only after every handler exists, so that the disposer
            // covers the whole array.
            await.disposer = results
        }

        // If the continuation already finished while handlers were being registered, they are
        // disposed immediately; otherwise disposal is deferred to cancellation.
        if (cont.isCompleted) {
            results.disposeAll()
        } else {
            cont.invokeOnCancellation(results)
        }
    }
}

/**
 * Starts an auto-flushing writer in [context] that is driven by [writeBlock] and this channel,
 * and returns the writer's channel.
 */
public fun q_2.launchWriter(
    context: CoroutineContext,
    writeTimeoutMillis: Long?,
    writeBlock: suspend (Long, Long?) -> Unit,
): n_2 {
    val buffer = this

    val job = writer(
        Dispatchers2,
        context,
        autoFlush = true,
        ChannelBlock(writeTimeoutMillis, buffer, writeBlock)
    )

    return job.channel
}
