/*
 * App Startup initializer that builds WorkManager with a Hilt worker factory, debug-level logging
 * and a content-URI trigger limit of 64, then returns the instance. It has no startup
 * dependencies.
 */
package nl.garnolin.donaldduck.data

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import dagger.hilt.EntryPoints
import di.WorkManagerInitializerEntryPoint
import javax.inject.Inject

@Suppress("unused")
class WorkManagerInitializer : Initializer<WorkManager> {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context): WorkManager {
        // Fills workerFactory, which must happen before the configuration reads it.
        EntryPoints.get(context, WorkManagerInitializerEntryPoint::class.java).inject(this)

        // WorkManager.initialize may run only once per process.
        Configuration.Builder()
            .setMinimumLoggingLevel(Log.DEBUG)
            .setContentUriTriggerWorkersLimit(64)
            .setWorkerFactory(workerFactory)
            .build()
            .let { WorkManager.initialize(context, it) }

        return WorkManager.getInstance(context)
    }
}
