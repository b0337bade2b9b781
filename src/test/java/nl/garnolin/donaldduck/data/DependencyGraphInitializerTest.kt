package nl.garnolin.donaldduck.data

import androidx.work.WorkManager
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start initializes WorkManager (DuckWorkManagerInitializer, ahead of the graph's
 * initializer) with its own configuration: the app's worker factory, which the worker tests run
 * (ReadPagesWorkerTest, ClubResourcesWorkerTest), and its content-URI trigger limit.
 */
@RunWith(RobolectricTestRunner::class)
class DependencyGraphInitializerTest {
    @After fun stop() = forgetAppProcess()

    @Test
    fun theStartInitializesWorkManagerWithTheAppsConfiguration() {
        val app = startAppProcess()
        assertEquals(64, WorkManager.getInstance(app).configuration.contentUriTriggerWorkersLimit)
    }
}
