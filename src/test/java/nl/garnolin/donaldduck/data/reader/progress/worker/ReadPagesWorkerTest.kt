package nl.garnolin.donaldduck.data.reader.progress.worker

import account.VideoOwnerState
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.achievements.AchievementsRepository
import app.auth.errors.LoginState
import app.auth3.SessionManager2
import app.auth3.TokenStore
import app.cache2.ExpiringCache
import app.di.AppModule
import app.dispatch6.MultiTypeHandler
import app.environment.BfmEnvironmentStore
import app.network.PendingQueueHolder
import app.privovan.ResourcePair
import app.profile2.ProfileRepository
import app.readingprogress.ReadingProgressDatasource
import app.readprogress.ReadPagesSyncWorker
import birthday.ResourceProvider
import clock.ClockUtils
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiModule
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import nl.garnolin.donaldduck.data.reader.progress.ReadPageRequest
import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profiles.ProfileRepositoryImpl
import profilestorage.ProfileEntity
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import search.SearchHistory
import storage.CacheListStore
import stubs.reader.ReaderBackendStub
import ui.text.ClosableScope
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import workqueue.runToEnd
import java.io.File

/**
 * Read pages waiting in the read-pages queue are posted by ReadPagesWorker, run by WorkManager over
 * the sync job the app's worker factory builds (kind 2: ReadPagesSyncWorker over the queue, the
 * read-pages API at the environment's URL, the achievements repository and the reading-progress
 * source); the backend stores them, and the comic it answers as fully read is stored for the
 * selected profile.
 */
@RunWith(RobolectricTestRunner::class)
class ReadPagesWorkerTest {
    @get:Rule val folder = TemporaryFolder()
    private val backend = ReaderBackendStub()

    @Before @After fun forget() = forgetWorkManager()

    @After fun stop() = backend.stop()

    private lateinit var database: ProfileInformationDatabase
    private val queue = PendingQueueHolder()

    @After fun close() = database.close()

    /** WorkManager running ReadPagesWorker over the sync job, built as the app's worker factory (kind 2) builds it. */
    private fun workManager(): WorkManager {
        val context = ApplicationProvider.getApplicationContext<Context>()
        lateinit var sync: ReadPagesSyncWorker
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                if (workerClassName != ReadPagesWorker::class.java.name) null else ReadPagesWorker(appContext, workerParameters, sync)
        }
        val workManager = initializeWorkManager(context, factory)

        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        runBlocking { preferences.put(BfmEnvironmentStore.environmentKey, backend.baseUrl) }
        // As component case 7 builds the app's Retrofit: the base URL is the environment's.
        val retrofit = Retrofit.Builder().baseUrl(BfmEnvironmentStore(false, preferences).getEnvironmentBlocking().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json())).build()
        // As component id 54 builds the API that the worker factory (kind 2) reads as the read-pages service.
        val service = ApiModule.provideDownloadApi(retrofit)

        val scope = ClosableScope(Dispatchers.IO, Dispatchers.IO)
        val cache = ExpiringCache(ClockUtils(9), scope)
        database = Room.inMemoryDatabaseBuilder(context, ProfileInformationDatabase::class.java).build()
        val local = ProfileRepositoryImpl(preferences, database.readingProgressDao, Dispatchers.IO)
        val profiles = ProfileRepository(
            MultiTypeHandler(Unit, Dispatchers.IO), local, SearchHistory(context, ApplicationContextModule(context), Dispatchers.IO),
            cache, ResourcePair(workManager, PendingQueueHolder()), ResourceProvider(context), Dispatchers.Default
        )
        runBlocking {
            database.readingProgressDao.insert(listOf(ProfileEntity("kid-1", "Kwik", null, null, null, null, null, null, null, null, null)))
            profiles.setSelectedProfileId("kid-1")
        }
        val loginState = object : LoginState {
            override suspend fun isLoggedIn() = true
            override suspend fun getUserId() = "acc-42"
            override suspend fun refreshAccessToken() {}
            override suspend fun logout() {}
            override suspend fun fetchAccessToken() = "access-1"
        }
        val session = SessionManager2(loginState, TokenStore(preferences), MultiTypeHandler(Unit, Dispatchers.IO))
        // The backend answers with no achievements, so the repository's other parts are not asked for.
        fun <T> unused(): dagger.Lazy<T> = DoubleCheck.lazy { throw AssertionError("not asked for") }
        val achievements = AchievementsRepository(session, DoubleCheck.lazy { profiles }, unused(), unused(), unused(), cache, unused(), scope, VideoOwnerState(profiles, scope))
        val progress = ReadingProgressDatasource(
            profiles, MultiTypeHandler(service, Dispatchers.IO), database.eventDao, cache, scope,
            VideoOwnerState(profiles, scope), Dispatchers.IO, Dispatchers.IO
        )
        sync = ReadPagesSyncWorker(queue, service, achievements, progress, Dispatchers.IO)
        return workManager
    }

    @Test fun queuedPagesArePostedAndTheFullyReadComicIsStored() {
        val workManager = workManager()
        backend.comics["c-1"] = listOf("p-1", "p-2")
        backend.comics["c-2"] = listOf("p-3", "p-4")
        queue.pendingQueue.add(ReadPagesRequest(items = listOf(ReadPageRequest("c-1", null, "p-1", 1L), ReadPageRequest("c-1", null, "p-2", 2L))))
        queue.pendingQueue.add(ReadPagesRequest(items = listOf(ReadPageRequest("c-2", null, "p-3", 3L))))

        val info = workManager.runToEnd(OneTimeWorkRequestBuilder<ReadPagesWorker>().build())
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(listOf("p-1", "p-2", "p-3"), backend.readPages.map { it.second })
        assertTrue(queue.pendingQueue.isEmpty())
        runBlocking {
            assertNotNull(database.eventDao.find("kid-1", "c-1"))
            assertNull(database.eventDao.find("kid-1", "c-2"))
        }
    }

    /** A server error keeps the pages queued and asks for a retry; a client error drops them and the work fails. */
    @Test fun refusedPagesAreRetriedOnlyAfterAServerError() {
        val workManager = workManager()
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
