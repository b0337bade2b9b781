package nl.garnolin.donaldduck.data.download

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.database.PuzzleEventSource
import app.download2.ItemRequest
import app.download2.PageRequest
import app.download2.RetryingDownloader
import app.network.PendingQueueHolder
import app.quarozo.QuaroZoHelper
import kotlinx.coroutines.Dispatchers
import network.ApiModule
import nl.garnolin.donaldduck.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.library.LibraryBackendStub
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A comic put in the download queue (the component's queue kind of QuaroZoHelper) is fetched by
 * DownloadWorker, run by WorkManager: each page archive comes from the backend and its images are
 * stored in the page's folder; a page whose archive lacks an image is tried again and fails.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    @get:Rule val folder = TemporaryFolder()
    private val server = LibraryBackendStub()

    @Before @After fun forget() = forgetWorkManager()

    @After fun stop() = server.stop()

    private fun zip(vararg names: String): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip -> names.forEach { zip.putNextEntry(ZipEntry(it)); zip.write(it.toByteArray()); zip.closeEntry() } }
    }.toByteArray()

    private fun page(id: String, vararg images: String) =
        PageRequest(id, server.addFile("archive_$id.zip", zip(*images)), id, "archive_$id", arrayListOf(*images))

    private fun download(request: ItemRequest): Pair<WorkInfo, PendingQueueHolder> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val urlApi = ApiModule.provideDownloadApi(Retrofit.Builder().baseUrl(server.baseUrl).build())
        val queue = PendingQueueHolder()
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                if (workerClassName != DownloadWorker::class.java.name) null else DownloadWorker(
                    appContext, workerParameters, R.drawable.ic_push_notification_icon, R.color.duck_red,
                    RetryingDownloader(queue, PuzzleEventSource(urlApi, folder.root, Dispatchers.IO))
                )
        }
        val workManager = initializeWorkManager(context, factory)
        QuaroZoHelper(workManager, queue).enqueueDownloadWork(request.sortId, false, listOf(request))
        var info: WorkInfo? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            info = workManager.getWorkInfosByTag("DOWNLOAD_WORK_TAG").get().single()
            if (info.state.isFinished) break
            Thread.sleep(50)
        }
        return info!! to queue
    }

    @Test fun theComicsPagesAreFetchedAndStored() {
        val (info, queue) = download(ItemRequest("Comic c1, chunk 1", 0, "c1", listOf(page("p1", "p1.jpg", "p1_1.jpg"), page("p2", "p2.jpg"))))
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(1, info.outputData.getInt("completed", -1))
        assertEquals("p1_1.jpg", File(folder.root, "p1/p1_1.jpg").readText())
        assertTrue(File(folder.root, "p2/p2.jpg").isFile)
        assertFalse(File(folder.root, "archive_p1").exists())
        assertTrue(queue.pendingQueue.isEmpty())
    }

    @Test fun aPageMissingAnImageFailsAfterTheRetries() {
        val (info, _) = download(ItemRequest("Comic c2, chunk 1", 0, "c2", listOf(page("p3", "p3.jpg").copy(imageFileNames = arrayListOf("p3.jpg", "p3_1.jpg")))))
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals(10, server.requests.count { it.startsWith("GET /files/archive_p3.zip") })
    }
}
