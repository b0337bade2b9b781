package workqueue

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Shadows.shadowOf

/** The test JVM keeps WorkManager between test classes: forget it, so that each test initializes its own. */
fun forgetWorkManager() {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}

/** WorkManager with [factory], as the app's initializer sets it up. */
fun initializeWorkManager(context: Context, factory: WorkerFactory): WorkManager {
    // The test process has no name of its own: give WorkManager the default one so that it runs work here.
    WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).setDefaultProcessName(context.packageName).build())
    return WorkManager.getInstance(context)
}

/** Enqueues [request] and waits (up to 5 s) until WorkManager has run it to an end or back to the queue after a run. */
fun WorkManager.runToEnd(request: OneTimeWorkRequest): WorkInfo {
    enqueue(request)
    var info: WorkInfo? = null
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idle()
        info = getWorkInfoById(request.id).get()
        if (info!!.state.isFinished || info.runAttemptCount > 0 && info.state == WorkInfo.State.ENQUEUED) break
        Thread.sleep(50)
    }
    return info!!
}
