package nl.garnolin.donaldduck.data

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.AppComponent
import app.graph.DependencyGraph
import app.work.AppWorkerFactory
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Provider

/**
 * We use manual, on-demand initialization of WorkManager.
 */
class DuckWorkManagerInitializer : Initializer<WorkManager> {

    /**
     * Set only in create(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var workerFactory: AppWorkerFactory

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): WorkManager {
        // Throws ClassCastException unless the object returned for this entry point is an
        // AppComponent.
        val appComponent = EntryPointAccessors.fromApplication(context, DependencyGraph::class.java) as AppComponent

        // Worker factories keyed by the worker class names
        workerFactory = AppWorkerFactory(
            ImmutableMap.builderWithExpectedSize<String, Provider<*>>(6)
                .put("nl.garnolin.donaldduck.data.privovan.storage.ClubResourcesWorker", appComponent.appVersionProvider)
                .put("nl.garnolin.donaldduck.data.download.DownloadWorker", appComponent.localeProvider)
                .put("nl.garnolin.donaldduck.data.offline.ExpireFilesUseCase", appComponent.apiKeyProvider)
                .put("nl.garnolin.donaldduck.data.reader.progress.worker.ReadPagesWorker", appComponent.connectivityChecker)
                .put("nl.garnolin.donaldduck.data.achievements.send.SendEventsWorker", appComponent.requestLogger)
                .put("nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker", appComponent.pollStore)
                .build()
        )

        // WorkManager may be initialized only once per process; a second call throws
        // IllegalStateException.
        WorkManager.initialize(
            context,
            Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .setContentUriTriggerWorkersLimit(64)
                .setWorkerFactory(workerFactory)
                .build()
        )
        // Returns the instance configured above, which uses the custom worker factory.
        return WorkManager.getInstance(context)
    }
}
