package nl.garnolin.donaldduck.data.offline

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import workqueue.runToEnd
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The file-expiry worker, built by the app's worker factory (AppWorkerFactory id 0) and run by
 * WorkManager: once a day it deletes the cached folders no stored comic or edition uses that are
 * older than three days, the profile folders of profiles no longer on the device and the old
 * images of the image cache; a second run the same day deletes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ExpireFilesTest {
    private fun File.aged(days: Long) = apply { setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)) }

    @Test fun oldUnusedFilesGoOnceADay() {
        val app = startAppProcess()
        val workManager = appWorkManager(app)
        val cache = app.cacheDir
        val unusedPage = File(cache, "p9").apply { mkdirs(); File(this, "p9.jpg").writeText("x") }.aged(5)
        val recentPage = File(cache, "p8").apply { mkdirs() }.aged(1)
        val profileFiles = File(cache, "PROFILE/gone-profile").apply { mkdirs() }
        val images = File(cache, "image_cache").apply { mkdirs() }
        val oldImage = File(images, "old").apply { writeText("x") }.aged(10)
        val newImage = File(images, "new").apply { writeText("x") }

        val first = workManager.runToEnd(OneTimeWorkRequest.from(ExpireFilesUseCase::class.java))
        assertEquals(WorkInfo.State.SUCCEEDED, first.state)
        assertFalse(unusedPage.exists())
        assertTrue(recentPage.exists())
        assertFalse(profileFiles.exists())
        assertFalse(oldImage.exists())
        assertTrue(newImage.exists())

        val laterImage = File(images, "later").apply { writeText("x") }.aged(10)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.runToEnd(OneTimeWorkRequest.from(ExpireFilesUseCase::class.java)).state)
        assertTrue(laterImage.exists())
    }
}
