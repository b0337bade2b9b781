package nl.garnolin.donaldduck.data.offline

import androidx.room.util.performSuspending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.work.OneTimeWorkRequest
import app.di.AppComponent2
import app.db.ComicInfoEntity
import app.db.PageInfoEntity
import app.edition3.EditionInfoEntity
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profiles.ProfileRepositoryImpl
import androidx.work.WorkInfo
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import workqueue.runToEnd
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The file-expiry worker, built by the app's worker factory (AppWorkerFactory id 0) and run by
 * WorkManager: once a day it deletes the cached folders no stored comic or edition uses that are
 * older than three days (the folders of a downloaded edition, of its comics' pages and of a
 * separately downloaded comic's pages stay, however old: the downloads database names them), the
 * profile files of profiles no longer on the device (those of a stored profile stay) and the old
 * images of the image cache; a second run the same day deletes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ExpireFilesTest {
    @After fun end() = forgetAppProcess()

    private fun File.aged(days: Long) = apply { setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)) }

    @Test fun oldUnusedFilesGoOnceADay() {
        val app = startAppProcess()
        val cache = app.cacheDir
        val component = (app as DonaldDuckApp).generatedComponent() as AppComponent2
        val downloads = component.bookmarkDataSource.get()
        runBlocking(Dispatchers.IO) { (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik"))) }
        val cover = PageInfoEntity("cover-1", "c1", "m-c", "https://example.test/m-c", "cover-1/cover.jpg", false)
        runBlocking(Dispatchers.IO) { performSuspending(downloads, false, true) { connection ->
            downloads.editionDao.editionCache.insert(connection, EditionInfoEntity("ed-1", "t.png", 1, "Editie", "", "", cover, 0, false))
            downloads.downloadDao.comicInsertAdapter.insert(connection, ComicInfoEntity("c1", "t.png", 1, "In editie", "", "", "ed-1", false, 0, false))
            downloads.downloadDao.comicInsertAdapter.insert(connection, ComicInfoEntity("c2", "t.png", 1, "Los", "", "", null, true, 0, false))
            downloads.downloadDao.pageInsertAdapter.insert(connection, PageInfoEntity("p1", "c1", "m1", "https://example.test/m1", "p1/p1.jpg", false))
            downloads.downloadDao.pageInsertAdapter.insert(connection, PageInfoEntity("p2", "c2", "m2", "https://example.test/m2", "p2/p2.jpg", false))
        } }
        val stored = listOf("ed-1", "p1", "p2").map { File(cache, it).apply { mkdirs() }.aged(5) }
        val unusedPage = File(cache, "p9").apply { mkdirs(); File(this, "p9.jpg").writeText("x") }.aged(5)
        val recentPage = File(cache, "p8").apply { mkdirs() }.aged(1)
        val profileFiles = File(cache, "PROFILE/gone-profile").apply { mkdirs() }
        val storedProfileFile = File(cache, "PROFILE/p1_avatar.png").apply { writeText("x") }
        val images = File(cache, "image_cache").apply { mkdirs() }
        val oldImage = File(images, "old").apply { writeText("x") }.aged(10)
        val newImage = File(images, "new").apply { writeText("x") }

        // The start enqueued the expiry run (ExpirationInitializer), which the test's WorkManager runs
        // now: it cleans. (A run of the test's own beside it would clean the same files at once.)
        val workManager = appWorkManager(app)
        val first = waitFor { workManager.getWorkInfosByTag(ExpireFilesUseCase::class.java.name).get().singleOrNull()?.takeIf { it.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, first.state)
        assertFalse(unusedPage.exists())
        assertTrue(recentPage.exists())
        stored.forEach { assertTrue(it.name, it.exists()) }
        assertFalse(profileFiles.exists())
        assertTrue(storedProfileFile.exists())
        assertFalse(oldImage.exists())
        assertTrue(newImage.exists())

        val laterImage = File(images, "later").apply { writeText("x") }.aged(10)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.runToEnd(OneTimeWorkRequest.from(ExpireFilesUseCase::class.java)).state)
        assertTrue(laterImage.exists())
    }
}
