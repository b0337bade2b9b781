/*
 * Enqueues a one-time SubscribePushWorker during app startup. It gets WorkManager from the Hilt
 * application graph through the ItemActionLambda entry point, after the WorkManager initializer
 * has run.
 */
package nl.garnolin.donaldduck.data.push.subscribe

import android.content.Context
import androidx.startup.Initializer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.items.ItemActionLambda
import dagger.hilt.android.EntryPointAccessors
import nl.garnolin.donaldduck.data.DuckWorkManagerInitializer

class SubscribePushInitializer : Initializer<Unit> {
    lateinit var workManager: WorkManager

    /**
     * Runs DuckWorkManagerInitializer first, so WorkManager is set up before create enqueues work.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(DuckWorkManagerInitializer::class.java)
    }

    override fun create(context: Context) {
        workManager = EntryPointAccessors.fromApplication(context, ItemActionLambda::class.java).workManager()

        val startupWork = OneTimeWorkRequestBuilder<SubscribePushWorker>()
            .build()

        workManager.enqueue(startupWork)
    }
}
