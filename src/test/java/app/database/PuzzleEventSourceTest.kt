/*
 * Builds a PuzzleEventSource over an in-memory Room database and a profile repository whose
 * selected profile it reads, then checks which events waitForSync stores. The repository is
 * assembled from real parts: preferences in a temporary DataStore file, and a WorkManager set up
 * with a factory that creates no workers. WorkManager is forgotten before and after each test, so
 * no instance carries over between tests. The order of steps matters: a sync with no profile
 * selected, then a profile is saved and selected, then two syncs for the same puzzle.
 */
package app.database

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.cache2.ExpiringCache
import app.dispatch6.MultiTypeHandler
import app.network.PendingQueueHolder
import app.privovan.ResourcePair
import app.profile2.ProfileRepository
import birthday.ResourceProvider
import clock.ClockUtils
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profiles.ProfileRepositoryImpl
import search.SearchHistory
import storage.CacheListStore
import ui.text.ClosableScope
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import java.io.File

/**
 * A solved puzzle is stored as the selected profile's COMPLETED_PUZZLE event with its time; solved
 * again it keeps one event with the latest time; with no profile selected nothing is stored.
 */
@RunWith(RobolectricTestRunner::class)
class PuzzleEventSourceTest {
    /**
     * JUnit deletes this folder after each test, so the preferences file starts empty every time.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * Runs both before and after each test, so a WorkManager set up by another test is not seen
     * here and this one is not left behind.
     */
    @Before @After fun forget() = forgetWorkManager()

    @Test fun solvesAreStoredForTheSelectedProfile() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.inMemoryDatabaseBuilder(context, ProfileInformationDatabase::class.java).build()
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        val local = ProfileRepositoryImpl(preferences, database.readingProgressDao, Dispatchers.IO)
        // Handed to initializeWorkManager so that the profile repository's WorkManager part has a
        // factory that creates no workers of its own.
        val noWorkers = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        }
        val profiles = ProfileRepository(
            MultiTypeHandler(Unit, Dispatchers.IO), local, SearchHistory(context, ApplicationContextModule(context), Dispatchers.IO),
            ExpiringCache(ClockUtils(9), ClosableScope(Dispatchers.IO, Dispatchers.IO)),
            ResourcePair(initializeWorkManager(context, noWorkers), PendingQueueHolder()), ResourceProvider(context), Dispatchers.Default
        )
        val events = database.customizationDao
        val solves = PuzzleEventSource(ClockUtils(9), events, null, profiles, Dispatchers.IO)

        // No profile is selected yet, so nothing is stored for maze-1, and singleOrNull returns
        // null for zero rows.
        solves.waitForSync("maze-1", 61_000)
        assertNull(events.findByTarget("maze-1").singleOrNull())

        // Saves p1 locally and then selects it, so the syncs that follow have a profile id to
        // attach.
        local.saveProfiles(listOf(Profile("p1", "Kwik")))
        profiles.setSelectedProfileId("p1")
        solves.waitForSync("maze-1", 61_000)
        // This is a second sync for the same puzzle, at 45 000 ms. single() below fails if two
        // rows exist, so passing shows that the 61 000 event was replaced. The asserted duration
        // shows that the later time wins even though it is smaller.
        solves.waitForSync("maze-1", 45_000)
        val event = events.findByTarget("maze-1").single()
        assertEquals(listOf("COMPLETED_PUZZLE", 45_000L, "p1"), listOf(event.targetType, event.targetDuration, event.profileId))
        database.close()
    }
}
