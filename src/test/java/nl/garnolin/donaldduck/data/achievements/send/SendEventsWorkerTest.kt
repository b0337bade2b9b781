package nl.garnolin.donaldduck.data.achievements.send

import achievements.sending.EventUploader
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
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
import app.network.PendingQueueHolder
import account.VideoOwnerState
import androidx.room.Room
import app.privovan.ResourcePair
import app.profile2.ProfileRepository
import birthday.ResourceProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import profiles.ProfileRepositoryImpl
import search.SearchHistory
import clock.ClockUtils
import dagger.internal.DoubleCheck
import kotlinx.coroutines.Dispatchers
import network.ApiModule
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import storage.CacheListStore
import stubs.profile.AchievementsBackendStub
import ui.text.ClosableScope
import workqueue.QueueUploader
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import workqueue.runToEnd
import java.io.File

/**
 * A queued event is sent by SendEventsWorker, run by WorkManager, through the upload job the app's
 * worker factory builds (kind 3: EventUploader over the pending request queue, the achievements
 * service and repository): the backend gets it and the work succeeds with the queue emptied.
 */
@RunWith(RobolectricTestRunner::class)
class SendEventsWorkerTest {
    @get:Rule val folder = TemporaryFolder()

    @Before @After fun forget() = forgetWorkManager()

    @Test fun queuedEventIsPostedAndTheWorkSucceeds() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val backend = AchievementsBackendStub()
        val service = ApiModule.provideAchievementsService(
            Retrofit.Builder().baseUrl(backend.baseUrl).addConverterFactory(MoshiConverterFactory.create(AppModule.json())).build()
        )
        val queue = PendingQueueHolder()
        lateinit var uploader: EventUploader
        // As the app's worker factory (kind 3) builds it.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                if (workerClassName != SendEventsWorker::class.java.name) null else SendEventsWorker(appContext, workerParameters, uploader)
        }
        val workManager = initializeWorkManager(context, factory)

        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        val loginState = object : LoginState {
            override suspend fun isLoggedIn() = true
            override suspend fun getUserId() = "acc-42"
            override suspend fun refreshAccessToken() {}
            override suspend fun logout() {}
            override suspend fun fetchAccessToken() = "access-1"
        }
        val scope = ClosableScope(Dispatchers.IO, Dispatchers.IO)
        val session = SessionManager2(loginState, TokenStore(preferences), MultiTypeHandler(Unit, Dispatchers.IO))
        val cache = ExpiringCache(ClockUtils(9), scope)
        val database = Room.inMemoryDatabaseBuilder(context, ProfileInformationDatabase::class.java).build()
        val local = ProfileRepositoryImpl(preferences, database.readingProgressDao, Dispatchers.IO)
        val profiles = ProfileRepository(
            MultiTypeHandler(Unit, Dispatchers.IO), local, SearchHistory(context, ApplicationContextModule(context), Dispatchers.IO),
            cache, ResourcePair(workManager, PendingQueueHolder()), ResourceProvider(context), Dispatchers.Default
        )
        // The backend answers with no achievements, so the repository's other parts are not asked for.
        fun <T> unused(): dagger.Lazy<T> = DoubleCheck.lazy { throw AssertionError("not asked for") }
        val repository = AchievementsRepository(session, DoubleCheck.lazy { profiles }, unused(), unused(), unused(), cache, unused(), scope, VideoOwnerState(profiles, scope))
        uploader = EventUploader(queue, service, repository, Dispatchers.IO)

        queue.pendingQueue.add(EventRequest("comic_read", mapOf("comic" to "12")))
        val request = OneTimeWorkRequestBuilder<SendEventsWorker>().build()
        val info = workManager.runToEnd(request)
        backend.stop()
        database.close()
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(1, info.outputData.getInt(QueueUploader.KEY_COMPLETED, -1))
        assertTrue(backend.postedEvents.single().contains("comic_read"))
        assertTrue(queue.pendingQueue.isEmpty())
    }
}
