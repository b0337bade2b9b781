package app.di

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds the app's workers from the dependency graph; [id] selects which worker is created.
 */
class AppWorkerFactory(
    val holder: DeveloperLambda,
    val id: Int
) : WorkerAssistedFactory<ListenableWorker> {

    /**
     * The file-expiry worker and the push-subscription worker, and what they take, are not in the
     * build yet: the body waits unchanged in AppWorkerFactoryWaiting.kt and comes back when they
     * do. Until then every id throws AssertionError carrying the id.
     */
    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
        throw AssertionError(id)
    }
}
