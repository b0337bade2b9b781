package nl.garnolin.donaldduck.run

import android.content.Context
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import workqueue.drainTasks
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager

/**
 * WorkManager with the app's own worker factory, as DuckWorkManagerInitializer built it at the
 * start, set up again to run work in the test process (which has no process name of its own). The
 * app's own instance, which its classes may hold, stays open until the test's end.
 * Both instances use one database file. Opening it, an instance cleans it in a transaction while
 * it holds Room's lock of that file for the whole JVM; a transaction of the other instance that
 * waits for that lock then stalls both until SQLite gives up, seconds each time (the app's
 * download work finished late or not at all). So each instance's start, which opens its database,
 * is through before the next one starts and before the test goes on.
 */
fun appWorkManager(context: Context): WorkManager {
    val start = (WorkManager.getInstance(context) as WorkManagerImpl).apply { drainTasks() }
    forgetWorkManager(close = false)
    return (initializeWorkManager(context, start.configuration.workerFactory) as WorkManagerImpl).apply { drainTasks() }
}
