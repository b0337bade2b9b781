package nl.garnolin.donaldduck.data.push.subscribe

import androidx.work.WorkInfo
import androidx.work.WorkManager
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start enqueues the push subscription (SubscribePushInitializer, App Startup). */
@RunWith(RobolectricTestRunner::class)
class SubscribePushInitializerTest {
    @After fun stop() = forgetAppProcess()

    @Test
    fun theStartEnqueuesThePushSubscription() {
        val app = startAppProcess()
        val work = WorkManager.getInstance(app).getWorkInfosByTag(SubscribePushWorker::class.java.name).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }
}
