package nl.garnolin.donaldduck.data.download

import nl.garnolin.donaldduck.run.zip
import nl.garnolin.donaldduck.run.pageJson
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import app.di.AppComponent2
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import com.google.firebase.FirebaseApp
import app.comic.ComicApi
import app.environment.BfmEnvironmentStore
import app.ui.NavHelper
import kotlinx.coroutines.runBlocking
import app.download2.ItemRequest
import app.download2.PageRequest
import app.network.PendingQueueHolder
import org.junit.After
import nl.garnolin.donaldduck.run.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.library.LibraryBackendStub
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import java.io.File

/**
 * Adding a comic: the comic read from the backend (the component's comic API on the app's environment) becomes
 * download requests in chunks of pages (NavHelper), put in the download queue (the component's
 * queue kind of QuaroZoHelper) and fetched by DownloadWorker, built by the app's worker factory
 * and run by WorkManager: each page archive comes from the backend (the component's download API)
 * and its images are stored in the page's folder, in the app's cache folder. A page whose
 * archive lacks an image is tried again and fails.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    private val server = LibraryBackendStub()

    @Before @After fun forget() = forgetWorkManager()

    /** As Firebase's init provider does at the app's start (the HTTP client reads the remote config); the app's environment is the backend's. */
    @Before fun environment() {
        FirebaseApp.initializeApp(context)
        runBlocking { component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/")) }
    }

    @After fun stop() = server.stop()

    private fun page(id: String, vararg images: String) =
        PageRequest(id, server.addFile("archive_$id.zip", zip(*images)), id, "archive_$id", listOf(*images))

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    /**
     * WorkManager with the app's worker factory for DownloadWorker (component id 28, WorkerFactory
     * kind 1), as DuckWorkManagerInitializer registers it; the comic's requests enqueued on the
     * component's download queue helper.
     */
    private fun download(vararg requests: ItemRequest): Pair<List<WorkInfo>, PendingQueueHolder> {
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(DownloadWorker::class.java.name to component.downloadWorkerFactory()) as Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>
        )
        val workManager = initializeWorkManager(context, factory)
        component.collectionLocalDataSource().enqueueDownloadWork(requests.first().sortId, false, requests.toList())
        val infos = waitFor { workManager.getWorkInfosByTag("DOWNLOAD_WORK_TAG").get().takeIf { it.isNotEmpty() && it.all { info -> info.state.isFinished } } }
        return infos to component.downloadQueue.get()
    }

    @Test fun anAddedComicsPagesAreFetchedAndStored() = runBlocking {
        server.addComic("""{"id":"c1","thumbnailUrl":"t.jpg","totalMediaSize":3,"title":"De schat","subtitle":"","description":"",
            "interactive":false,"pages":[${server.pageJson("p1", "p1_1.jpg")},${server.pageJson("p2")},${server.pageJson("p3")}]}""")
        val api = component.comicApi.get() as ComicApi
        val chunks = with(NavHelper) { api.getComic("c1").body()!!.toChunks(2) }

        val (infos, queue) = download(*chunks.toTypedArray())
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), infos.map { it.state })
        assertEquals(2, infos.sumOf { it.outputData.getInt("completed", 0) })
        assertEquals("p1_1.jpg", File(context.cacheDir, "p1/p1_1.jpg").readText())
        assertTrue(File(context.cacheDir, "p3/p3.jpg").isFile)
        assertFalse(File(context.cacheDir, "archive_m-p1").exists())
        assertTrue(queue.pendingQueue.isEmpty())
    }

    @Test fun aPageMissingAnImageFailsAfterTheRetries() {
        val (infos, _) = download(ItemRequest("Comic c2, chunk 1", 0, "c2", listOf(page("p3", "p3.jpg").copy(imageFileNames = listOf("p3.jpg", "p3_1.jpg")))))
        assertEquals(WorkInfo.State.FAILED, infos.single().state)
        assertEquals(10, server.requests.count { it.startsWith("GET /files/archive_p3.zip") })
    }
}
