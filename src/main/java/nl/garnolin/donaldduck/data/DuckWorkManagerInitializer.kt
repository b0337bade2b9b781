/*
 * Builds and registers the app's WorkManager through an androidx.startup initializer. create first
 * fetches the dependency graph entry point and maps worker class names to the graph's worker
 * factories. It wraps that map in a HiltWorkerFactory, stores it in workerFactory, and initializes
 * WorkManager with it plus logging and content-URI trigger limits. With no dependencies of its
 * own, it can run before DependencyGraphInitializer.
 */
package nl.garnolin.donaldduck.data

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import app.graph.DependencyGraph
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Provider

/**
 * We use manual, on-demand initialization of WorkManager.
 */
class DuckWorkManagerInitializer : Initializer<WorkManager> {

    /**
     * Set only inside create; reading it before create runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workerFactory: HiltWorkerFactory

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): WorkManager {
        val appComponent = EntryPointAccessors.fromApplication(context, DependencyGraph::class.java)

        // Worker factories keyed by the worker class names
        workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            ImmutableMap.builderWithExpectedSize<String, Provider<*>>(6)
                .put("nl.garnolin.donaldduck.data.privovan.storage.ClubResourcesWorker", appComponent.clubResourcesWorkerFactory())
                .put("nl.garnolin.donaldduck.data.download.DownloadWorker", appComponent.downloadWorkerFactory())
                .put("nl.garnolin.donaldduck.data.offline.ExpireFilesUseCase", appComponent.expireFilesWorkerFactory())
                .put("nl.garnolin.donaldduck.data.reader.progress.worker.ReadPagesWorker", appComponent.readPagesWorkerFactory())
                .put("nl.garnolin.donaldduck.data.achievements.send.SendEventsWorker", appComponent.sendEventsWorkerFactory())
                .put("nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker", appComponent.subscribePushWorkerFactory())
                .build() as Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>
        )

        // WorkManager.initialize throws if WorkManager is already initialized, so create must run
        // only once per process.
        WorkManager.initialize(
            context,
            Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .setContentUriTriggerWorkersLimit(64)
                .setWorkerFactory(workerFactory)
                .build()
        )
        // Returns the instance configured just above.
        return WorkManager.getInstance(context)
    }
}
