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
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.db.ComicInfoEntity
import app.db.PageInfoEntity
import app.edition3.EditionInfoEntity
import app.http.OkHttpClientProvider
import app.quarozo.QuaroZoHelper
import app.repository.RelationRepository
import clock.ClockUtils
import core.CoreModule
import database.DatabaseCallback
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.database.DownloadsDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.BirthdayScheduler
import java.io.File

/**
 * The cache cleanups of the file expiry. The downloads cleanup removes what lies unused in the cache
 * for more than three days: the folders of downloaded editions, of their comics' pages and of
 * separately downloaded comics' pages stay, as does anything recent; an old folder nothing
 * downloaded names, and a left-over archive, go. The profiles cleanup removes the profile files of
 * profiles no longer on the device.
 */
@RunWith(RobolectricTestRunner::class)
class CacheCleanerTest {
    @Test fun unusedCachedFilesOlderThanThreeDaysAreRemoved() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.databaseBuilder(context, DownloadsDatabase::class.java, "duck.downloads")
            .addCallback(DatabaseCallback(0)).fallbackToDestructiveMigration(true).allowMainThreadQueries().build()
        val comics = database.downloadDao
        val cover = PageInfoEntity("cover-1", "c1", "m-c", "https://example.test/m-c", "cover-1/cover.jpg", false)
        performBlocking(database, false, true) { connection ->
            database.editionDao.editionCache.insert(connection, EditionInfoEntity("ed-1", "t.png", 1, "Editie", "", "", cover, 0, false))
            comics.comicInsertAdapter.insert(connection, ComicInfoEntity("c1", "t.png", 1, "In editie", "", "", "ed-1", false, 0, false))
            comics.comicInsertAdapter.insert(connection, ComicInfoEntity("c2", "t.png", 1, "Los", "", "", null, true, 0, false))
            comics.pageInsertAdapter.insert(connection, PageInfoEntity("p1", "c1", "m1", "https://example.test/m1", "p1/p1.jpg", false))
            comics.pageInsertAdapter.insert(connection, PageInfoEntity("p2", "c2", "m2", "https://example.test/m2", "p2/p2.jpg", false))
        }
        val cache = context.cacheDir
        val fourDaysAgo = System.currentTimeMillis() - 4 * 24 * 3600 * 1000L
        for (name in listOf("ed-1", "p1", "p2", "gone", "archive_m9", "recent")) {
            File(cache, "$name/image.jpg").apply { parentFile!!.mkdirs(); writeText(name) }
            if (name != "recent") File(cache, name).setLastModified(fourDaysAgo)
        }
        // Built as the file-expiry case of the app's worker factory (waiting) builds its cleanup: a
        // clock, the names in use (QuaroZoHelper kind 11 over the download storage and the
        // downloaded comics' dao) and the cache folder.
        val inUse = QuaroZoHelper(OkHttpClientProvider(database.editionDao, comics, CoreModule.ioDispatcher()), RelationRepository(comics), 11)
        CacheCleaner(ClockUtils(9), BirthdayScheduler(context), inUse).deleteOldFiles()

        assertEquals(listOf("ed-1", "p1", "p2", "recent"), cache.list()!!.filter { File(cache, it).isDirectory && it in listOf("ed-1", "p1", "p2", "gone", "archive_m9", "recent") }.sorted())
        database.close()
    }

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
