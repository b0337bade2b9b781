/*
 * Builds ReadingProgressDatasource by hand over a stub reader backend, an in-memory Room database,
 * a DataStore in a temporary folder and a WorkManager with no workers. It then runs
 * ReadingProgressSyncJob three times over the same content. The first sync stores the comic whose
 * pages are all read, a repeat under the same key stores nothing new, and a new key fetches again.
 * A second test shows that inserting an already stored comic leaves one row for it.
 */
package app.readingprogress

import account.VideoOwnerState
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.cache2.ExpiringCache
import app.di.AppModule
import app.dispatch6.MultiTypeHandler
import app.environment.BfmEnvironmentStore
import app.network.PendingQueueHolder
import app.privovan.ResourcePair
import app.profile2.ProfileRepository
import birthday.ResourceProvider
import clock.ClockUtils
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import network.ApiModule
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profiles.ProfileRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import search.SearchHistory
import storage.CacheListStore
import stubs.reader.ReaderBackendStub
import ui.text.ClosableScope
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import java.io.File

/**
 * A content's reading progress is fetched from the backend (at the environment's URL, through the
 * datasource's remote over the reader API) and its fully read comics are stored for the profile;
 * a second sync under the same key is answered from the memory cache and asks nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingProgressSyncJobTest {
    @get:Rule val folder = TemporaryFolder()
    private val backend = ReaderBackendStub()

    @Before @After fun forget() = forgetWorkManager()

    @After fun stop() = backend.stop()

    @Test fun fullyReadComicsAreStoredOncePerKey() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        // The stub's URL is stored as the environment before BfmEnvironmentStore reads it, so the
        // Retrofit base URL points at the stub.
        runBlocking { preferences.put(BfmEnvironmentStore.environmentKey, backend.baseUrl) }
        // As component id 54 builds it.
        val service = ApiModule.provideDownloadApi(Retrofit.Builder().baseUrl(BfmEnvironmentStore(false, preferences).getEnvironmentBlocking().apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(AppModule.json())).build())
        val noWorkers = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        }
        val scope = ClosableScope(Dispatchers.IO, Dispatchers.IO)
        // The same cache instance goes to both the profile repository and the datasource, so both
        // see the same cached keys.
        val cache = ExpiringCache(ClockUtils(9), scope)
        // The in-memory database's readingProgressDao feeds the profile repository and its
        // eventDao receives the stored comics; the database is closed at the end of the test.
        val database = Room.inMemoryDatabaseBuilder(context, ProfileInformationDatabase::class.java).build()
        val profiles = ProfileRepository(
            MultiTypeHandler(Unit, Dispatchers.IO), ProfileRepositoryImpl(preferences, database.readingProgressDao, Dispatchers.IO),
            SearchHistory(context, ApplicationContextModule(context), Dispatchers.IO), cache,
            ResourcePair(initializeWorkManager(context, noWorkers), PendingQueueHolder()), ResourceProvider(context), Dispatchers.Default
        )
        val datasource = ReadingProgressDatasource(
            profiles, MultiTypeHandler(service, Dispatchers.IO), database.eventDao, cache, scope,
            VideoOwnerState(profiles, scope), Dispatchers.IO, Dispatchers.IO
        )
        // Comic c-1 has two pages and c-2 one, and content ed-1 holds both comics.
        backend.comics["c-1"] = listOf("p-1", "p-2")
        backend.comics["c-2"] = listOf("p-3")
        backend.contents["ed-1"] = listOf("c-1", "c-2")
        // Both pages of c-1 are read and none of c-2, so only c-1 is fully read.
        backend.readPages += listOf("c-1" to "p-1", "c-1" to "p-2")

        runBlocking {
            // The second argument is the cache key, and kid-1 is the profile under which the
            // stored rows are read back.
            ReadingProgressSyncJob(datasource, "progress-ed-1", "ed-1", 0, 20, "date", "kid-1").sync()
            assertEquals(listOf("c-1"), database.eventDao.findAll("kid-1").map { it.comicId })
            // c-2 is read now, but the key is cached: nothing is fetched or stored.
            backend.readPages += "c-2" to "p-3"
            ReadingProgressSyncJob(datasource, "progress-ed-1", "ed-1", 0, 20, "date", "kid-1").sync()
            assertEquals(listOf("c-1"), database.eventDao.findAll("kid-1").map { it.comicId })
            // A new key misses the cache, so progress is fetched again and c-2 is stored as well.
            // A set is compared because the row order is not checked here.
            ReadingProgressSyncJob(datasource, "progress-ed-1-again", "ed-1", 0, 20, "date", "kid-1").sync()
            assertEquals(setOf("c-1", "c-2"), database.eventDao.findAll("kid-1").map { it.comicId }.toSet())
        }
        database.close()
    }

    @Test fun aComicAlreadyStoredIsNotStoredAgain() {
        // This test needs only the database, without the backend or the cache.
        val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), ProfileInformationDatabase::class.java).build()
        runBlocking {
            // As a sync under a new key stores the content's read comics again.
            database.eventDao.insertSuspend(ReadingProgressEntity("c-1", "kid-1"))
            // The batch repeats c-1, and the assertion expects c-1 only once, followed by c-2.
            database.eventDao.insertSuspend(ReadingProgressEntity("c-1", "kid-1"), ReadingProgressEntity("c-2", "kid-1"))
            assertEquals(listOf("c-1", "c-2"), database.eventDao.findAll("kid-1").map { it.comicId })
        }
        database.close()
    }
}
