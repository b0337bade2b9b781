/*
 * Background job that asks PushRepository to subscribe to push if needed, switches to the injected
 * dispatcher for that call, and reports success whatever the outcome.
 */
package nl.garnolin.donaldduck.data.push.subscribe

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.consent2.PushRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The extra constructor parameters mean a custom WorkerFactory must build this worker, because the
 * default factory only passes Context and WorkerParameters.
 */
class SubscribePushWorker(
    context: Context,
    params: WorkerParameters,
    private val useCase: PushRepository,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result {
        // subscribeIfNeeded() logs a failed subscription itself, so the work always succeeds.
        return withContext(ioDispatcher) {
            useCase.subscribeIfNeeded()
            ListenableWorker.Result.success()
        }
    }
}
