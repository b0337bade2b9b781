package workqueue

import android.content.Context
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.impl.WorkManagerImpl
import nl.garnolin.donaldduck.run.waitFor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

private val leftOpen = mutableListOf<WorkManagerImpl>()

/**
 * The test JVM keeps WorkManager between test classes: forget it, so that each test initializes its own.
 * With [close], the databases of the instances forgotten so far are closed, once their background
 * tasks are through with them: left open, they are closed by the garbage collector after the test's
 * SQLite is gone, which now and then aborts the JVM. Without it (in the middle of a test, where the
 * app may still hold the instance) they are closed at the next forgetting that closes.
 */
fun forgetWorkManager(close: Boolean = true) {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        val field = WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }
        (field.get(null) as WorkManagerImpl?)?.let { if (it !in leftOpen) leftOpen += it }
        field.set(null, null)
    }
    if (close) {
        for (instance in leftOpen) {
            instance.drainTasks()
            instance.workDatabase.close()
        }
        leftOpen.clear()
    }
}

/** Waits until this instance's task thread has run what was queued on it (its start opens its database first). */
fun WorkManagerImpl.drainTasks() {
    val done = CountDownLatch(1)
    workTaskExecutor.executeOnTaskThread { done.countDown() }
    done.await(10, TimeUnit.SECONDS)
}

/** WorkManager with [factory], as the app's initializer sets it up. */
fun initializeWorkManager(context: Context, factory: WorkerFactory): WorkManager {
    // The test process has no name of its own: give WorkManager the default one so that it runs work here.
    WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).setDefaultProcessName(context.packageName).build())
    return WorkManager.getInstance(context)
}

/** Enqueues [request] and waits until WorkManager has run it to an end or back to the queue after a run. */
fun WorkManager.runToEnd(request: OneTimeWorkRequest): WorkInfo {
    enqueue(request)
    return waitFor {
        getWorkInfoById(request.id).get()?.takeIf { it.state.isFinished || it.runAttemptCount > 0 && it.state == WorkInfo.State.ENQUEUED }
    }
}
