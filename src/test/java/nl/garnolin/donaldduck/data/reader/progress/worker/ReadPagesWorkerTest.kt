package nl.garnolin.donaldduck.data.reader.progress.worker

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppComponent2
import app.network.PendingQueueHolder
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.data.reader.progress.ReadPageRequest
import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profiles.ProfileRepositoryImpl
import stubs.reader.ReaderBackendStub
import workqueue.forgetWorkManager
import workqueue.runToEnd

/**
 * Read pages waiting in the app's read-pages queue are posted by ReadPagesWorker, as WorkManager
 * runs it through the app's worker factory (kind 2) for a signed-in user; the backend stores them,
 * and the comic it answers as fully read is stored for the selected profile.
 */
@RunWith(RobolectricTestRunner::class)
class ReadPagesWorkerTest {
    private val backend = ReaderBackendStub()

    @After fun stop() {
        backend.stop()
        forgetWorkManager()
    }

    private lateinit var component: AppComponent2
    private val queue: PendingQueueHolder get() = component.readPagesQueue.get()

    /** Starts the app signed in at the backend, with profile kid-1 selected; its WorkManager runs work. */
    private fun start(): WorkManager = runBlocking {
        val app = startAppProcess(backend.baseUrl.removeSuffix("/"), "access-1") as DonaldDuckApp
        component = app.generatedComponent() as AppComponent2
        (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("kid-1", "Kwik")))
        component.profileRepository.get().setSelectedProfileId("kid-1")
        appWorkManager(app)
    }

    @Test fun queuedPagesArePostedAndTheFullyReadComicIsStored() {
        val workManager = start()
        backend.comics["c-1"] = listOf("p-1", "p-2")
        backend.comics["c-2"] = listOf("p-3", "p-4")
        queue.pendingQueue.add(ReadPagesRequest(items = listOf(ReadPageRequest("c-1", null, "p-1", 1L), ReadPageRequest("c-1", null, "p-2", 2L))))
        queue.pendingQueue.add(ReadPagesRequest(items = listOf(ReadPageRequest("c-2", null, "p-3", 3L))))

        val info = workManager.runToEnd(OneTimeWorkRequestBuilder<ReadPagesWorker>().build())
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(listOf("p-1", "p-2", "p-3"), backend.readPages.map { it.second })
        assertTrue(queue.pendingQueue.isEmpty())
        val progress = component.profileInformationDatabase.get().eventDao
        runBlocking {
            assertNotNull(progress.find("kid-1", "c-1"))
            assertNull(progress.find("kid-1", "c-2"))
        }
    }

    /** A server error keeps the pages queued and asks for a retry; a client error drops them and the work fails. */
    @Test fun refusedPagesAreRetriedOnlyAfterAServerError() {
        val workManager = start()
        val request = ReadPagesRequest(items = listOf(ReadPageRequest("c-1", null, "p-1", 1L)))
        queue.pendingQueue.add(request)

        backend.refuseStatus = 503
        val retried = workManager.runToEnd(OneTimeWorkRequestBuilder<ReadPagesWorker>().build())
        assertEquals(WorkInfo.State.ENQUEUED, retried.state)
        assertEquals(listOf(request), queue.pendingQueue.toList())

        backend.refuseStatus = 400
        val failed = workManager.runToEnd(OneTimeWorkRequestBuilder<ReadPagesWorker>().build())
        assertEquals(WorkInfo.State.FAILED, failed.state)
        assertTrue(queue.pendingQueue.isEmpty())
        assertTrue(backend.readPages.isEmpty())
    }
}
