package nl.garnolin.donaldduck.data.download

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.comic.ComicApi
import app.database.PuzzleEventSource
import app.di.AppModule
import app.environment.BfmEnvironmentStore
import app.ui.NavHelper
import kotlinx.coroutines.runBlocking
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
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
 * Adding a comic: the comic read from the backend (comic API on the app's environment) becomes
 * download requests in chunks of pages (NavHelper), put in the download queue (the component's
 * queue kind of QuaroZoHelper) and fetched by DownloadWorker, run by WorkManager: each page
 * archive comes from the backend and its images are stored in the page's folder. A page whose
 * archive lacks an image is tried again and fails.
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
        PageRequest(id, server.addFile("archive_$id.zip", zip(*images)), id, "archive_$id", listOf(*images))

    private fun pageJson(id: String, vararg panels: String) = """{"id":"$id","imageFileName":"$id.jpg","endNode":false,
        "mediaPackage":{"id":"m-$id","url":"${server.addFile("m-$id.zip", zip("$id.jpg", *panels))}"},
        "panels":[${panels.joinToString(",") { """{"id":"$it","imageFileName":"$it","clickArea":{"x":0,"y":0,"width":1,"height":1}}""" }}]}"""

    private fun download(vararg requests: ItemRequest): Pair<List<WorkInfo>, PendingQueueHolder> {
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
        QuaroZoHelper(workManager, queue).enqueueDownloadWork(requests.first().sortId, false, requests.toList())
        var infos = emptyList<WorkInfo>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            infos = workManager.getWorkInfosByTag("DOWNLOAD_WORK_TAG").get()
            if (infos.all { it.state.isFinished }) break
            Thread.sleep(50)
        }
        return infos to queue
    }

    @Test fun anAddedComicsPagesAreFetchedAndStored() = runBlocking {
        server.addComic("""{"id":"c1","thumbnailUrl":"t.jpg","totalMediaSize":3,"title":"De schat","subtitle":"","description":"",
            "interactive":false,"pages":[${pageJson("p1", "p1_1.jpg")},${pageJson("p2")},${pageJson("p3")}]}""")
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.newFolder(), "generic.preferences_pb") })
        preferences.put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/"))
        val api = Retrofit.Builder().baseUrl(BfmEnvironmentStore(false, preferences).getEnvironmentBlocking().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json())).build().create(ComicApi::class.java)
        val chunks = with(NavHelper) { api.getComic("c1").body()!!.toChunks(2) }

        val (infos, queue) = download(*chunks.toTypedArray())
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), infos.map { it.state })
        assertEquals(2, infos.sumOf { it.outputData.getInt("completed", 0) })
        assertEquals("p1_1.jpg", File(folder.root, "p1/p1_1.jpg").readText())
        assertTrue(File(folder.root, "p3/p3.jpg").isFile)
        assertFalse(File(folder.root, "archive_m-p1").exists())
        assertTrue(queue.pendingQueue.isEmpty())
    }

    @Test fun aPageMissingAnImageFailsAfterTheRetries() {
        val (infos, _) = download(ItemRequest("Comic c2, chunk 1", 0, "c2", listOf(page("p3", "p3.jpg").copy(imageFileNames = listOf("p3.jpg", "p3_1.jpg")))))
        assertEquals(WorkInfo.State.FAILED, infos.single().state)
        assertEquals(10, server.requests.count { it.startsWith("GET /files/archive_p3.zip") })
    }
}
