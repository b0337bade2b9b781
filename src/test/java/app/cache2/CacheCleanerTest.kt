package app.cache2

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import datasource.LocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profiles.ProfileRepositoryImpl
import storage.CacheListStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.BirthdayScheduler
import java.io.File

/**
 * The profiles cleanup of the file expiry removes the profile files of profiles no longer on the
 * device. (The downloads cleanup goes through the file-expiry worker: ExpireFilesTest.)
 */
@RunWith(RobolectricTestRunner::class)
class CacheCleanerTest {
    @Test fun theFilesOfProfilesNoLongerOnTheDeviceAreRemoved() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.inMemoryDatabaseBuilder(context, ProfileInformationDatabase::class.java).build()
        val preferences = CacheListStore(PreferenceDataStoreFactory.create { File(context.filesDir, "cleanup.preferences_pb") })
        // Id 2, as the component builds it; the worker factory hands it over in a reference.
        val local = ProfileRepositoryImpl(preferences, database.readingProgressDao, Dispatchers.IO)
        local.saveProfiles(listOf(Profile("p1", "Kwik")))
        val profiles = File(context.cacheDir, "PROFILE").apply { mkdirs() }
        listOf("p1_avatar.png", "p2_avatar.png", "p2").forEach { File(profiles, it).writeText(it) }

        ProfileCacheCleaner(Ref.ObjectRef<LocalDataSource>().apply { element = local }, BirthdayScheduler(context)).deleteOrphanedFiles()

        assertEquals(listOf("p1_avatar.png"), profiles.list()!!.toList())
        database.close()
    }
}
