package app.di

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.consent2.PushRepository
import dispatchers.DispatchersModule
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker

/**
 * Builds the app's workers from the dependency graph; [id] selects which worker is created.
 */
class AppWorkerFactory(
    val holder: DeveloperLambda,
    val id: Int
) : WorkerAssistedFactory<ListenableWorker> {

    /**
     * The file-expiry worker (id 0) and what it takes are not in the build yet: its branch waits
     * unchanged in AppWorkerFactoryWaiting.kt and comes back when they do; until then id 0 throws
     * AssertionError carrying the id.
     */
    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
        // Only id 0 builds the file-expiry worker. Every other value, including negative ones,
        // falls through to the push-subscription worker.
        when (id) {
            0 -> throw AssertionError(id)
            else -> {
                // Also an unchecked cast, failing with ClassCastException on a mismatched
                // provider.
                val pushSubscriptionRepository =
                    holder.component.subscriptionManager.get() as PushRepository
                val dispatcher: CoroutineDispatcher = DispatchersModule.backgroundDispatcher()
                return SubscribePushWorker(context, parameters, pushSubscriptionRepository, dispatcher)
            }
        }
    }
}
