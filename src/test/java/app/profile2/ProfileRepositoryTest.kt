package app.profile2

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.cache2.ExpiringCache
import app.dispatch6.MultiTypeHandler
import app.network.PendingQueueHolder
import app.privovan.ResourcePair
import birthday.ResourceProvider
import clock.ClockUtils
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profiles.ProfileRepositoryImpl
import search.SearchHistory
import storage.CacheListStore
import ui.text.ClosableScope
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {
    @get:Rule val folder = TemporaryFolder()

    /** The test JVM keeps WorkManager between test classes: forget it, so that later tests initialize their own. */
    @After fun forgetWorkManager() = workqueue.forgetWorkManager()

    @Test fun storedProfilesAreCountedAndTheSelectedOneReadsBack() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val database = Room.inMemoryDatabaseBuilder(context, ProfileInformationDatabase::class.java).build()
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(folder.root, "duck.preferences_pb") }, Dispatchers.IO)
        // Built as the component's ids 2 and 40 build them.
        val local = ProfileRepositoryImpl(preferences, database.readingProgressDao, Dispatchers.IO)
        val repository = ProfileRepository(
            MultiTypeHandler(Unit, Dispatchers.IO),
            local,
            SearchHistory(context, ApplicationContextModule(context), Dispatchers.IO),
            ExpiringCache(ClockUtils(9), ClosableScope(Dispatchers.IO, Dispatchers.IO)),
            ResourcePair(WorkManager.getInstance(context), PendingQueueHolder()),
            ResourceProvider(context),
            Dispatchers.Default
        )
        assertEquals(0, repository.getProfileCount())

        local.saveProfiles(listOf(Profile("p1", "Kwik", qrCode = "qr-1"), Profile("p2", "Kwek")))
        // A later list drops p2, keeps p1's QR code when it comes without one, and adds p3.
        local.saveProfiles(listOf(Profile("p1", "Kwik"), Profile("p3", "Kwak")))
        assertEquals(2, repository.getProfileCount())
        assertEquals(listOf("p1", "p3"), local.findAllProfiles().map { it.id }.sorted())

        repository.setSelectedProfileId("p1")
        assertEquals(Profile("p1", "Kwik", qrCode = "qr-1"), repository.getSelectedProfile())

        // The interceptors read the selected id through the component's wrapper of the local source.
        assertEquals("p1", MultiTypeHandler(local).currentAccountId())

        repository.clearProfiles()
        assertEquals(0, repository.getProfileCount())
        assertNull(repository.getSelectedProfile())
        // A session that ends with an invalid profile drops the selection too.
        MultiTypeHandler(local, ExpiringCache(ClockUtils(9), ClosableScope(Dispatchers.IO, Dispatchers.IO))).syncProfiles(invalidateSelected = true)
        assertNull(local.selectedProfileId())
        database.close()
    }
}
