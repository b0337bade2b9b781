package nl.garnolin.donaldduck.run

import android.content.Context
import androidx.work.WorkManager
import nl.garnolin.donaldduck.data.DuckWorkManagerInitializer
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager

/**
 * WorkManager with the app's own worker factory, as DuckWorkManagerInitializer builds it, set up
 * again to run work in the test process (which has no process name of its own). The app's own
 * instance, which its classes may hold, stays open until the test's end.
 */
fun appWorkManager(context: Context): WorkManager {
    forgetWorkManager(close = false)
    val factory = DuckWorkManagerInitializer().apply { create(context) }.workerFactory
    forgetWorkManager(close = false)
    return initializeWorkManager(context, factory)
}
