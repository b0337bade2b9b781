package app.collection3

import a0.r0_2
import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.db.ComicInfoEntity
import app.db.PageInfoEntity
import app.edition3.EditionInfoEntity
import database.DatabaseCallback
import nl.garnolin.donaldduck.data.database.DownloadsDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The downloads database's counts and clears that the collection repository's refresh runs in a
 * transaction: comics downloaded on their own (r0_2 kind 12), editions (MappingFunction kind 12),
 * and every comic and edition row removed (kind 13 of each).
 */
@RunWith(RobolectricTestRunner::class)
class CollectionClearTest {
    @Test fun theRefreshClearsEveryDownloadedComicAndEdition() {
        val database = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), DownloadsDatabase::class.java, "duck.downloads")
            .addCallback(DatabaseCallback(0)).fallbackToDestructiveMigration(true).allowMainThreadQueries().build()
        val comics = database.downloadDao
        val cover = PageInfoEntity("cover-1", "comic-1", "pkg-c", "https://example.test/pkg-c", "/files/cover-1.png", false)
        performBlocking(database, false, true) { connection ->
            database.editionDao.editionCache.insert(connection, EditionInfoEntity("ed-1", "t.png", 10, "Editie 1", "2026", "About", cover, 1_700_000_000_000, true))
            comics.comicInsertAdapter.insert(connection, ComicInfoEntity("comic-1", "c.png", 5, "De schat", "Sub", "About", "ed-1", false, 1_700_000_000_000, false))
            comics.comicInsertAdapter.insert(connection, ComicInfoEntity("comic-2", "c.png", 5, "Los", "Sub", "About", null, true, 1_700_000_000_000, false))
        }
        assertEquals(1, performBlocking(database, true, false, r0_2(12)))
        assertEquals(1, performBlocking(database, true, false, MappingFunction(12)))

        performBlocking(database, false, true, r0_2(13))
        performBlocking(database, false, true, MappingFunction(13))

        assertEquals(0, performBlocking(database, true, false, MappingFunction(12)))
        assertEquals(0L, performBlocking(database, true, false) { it.prepare("SELECT COUNT(*) FROM comics").use { s -> s.step(); s.getLong(0) } })
        database.close()
    }
}
