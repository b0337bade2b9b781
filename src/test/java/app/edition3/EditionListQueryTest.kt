package app.edition3

import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.db.ComicInfoEntity
import app.db.PageInfoEntity
import database.DatabaseCallback
import nl.garnolin.donaldduck.data.database.DownloadsDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The downloaded editions are read back from the downloads database with their cover and, under
 * each edition, only its own comics with their pages.
 */
@RunWith(RobolectricTestRunner::class)
class EditionListQueryTest {
    @Test fun downloadedEditionsComeBackWithTheirOwnComicsAndPages() {
        val database = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), DownloadsDatabase::class.java, "duck.downloads")
            .addCallback(DatabaseCallback(0)).fallbackToDestructiveMigration(true).allowMainThreadQueries().build()
        val comics = database.downloadDao
        val cover = PageInfoEntity("cover-1", "comic-1", "pkg-c", "https://example.test/pkg-c", "/files/cover-1.png", false)
        performBlocking(database, false, true) { connection ->
            database.editionDao.editionCache.insert(connection, EditionInfoEntity("ed-1", "t.png", 10, "Editie 1", "2026", "About", cover, 1_700_000_000_000, true))
            comics.comicInsertAdapter.insert(connection, ComicInfoEntity("comic-1", "c.png", 5, "De schat", "Sub", "About", "ed-1", false, 1_700_000_000_000, false))
            comics.comicInsertAdapter.insert(connection, ComicInfoEntity("comic-2", "c.png", 5, "Los", "Sub", "About", null, true, 1_700_000_000_000, false))
            comics.pageInsertAdapter.insert(connection, PageInfoEntity("page-1", "comic-1", "pkg-1", "https://example.test/pkg-1", "/files/page-1.png", true))
            comics.pageInsertAdapter.insert(connection, PageInfoEntity("page-2", "comic-2", "pkg-2", "https://example.test/pkg-2", "/files/page-2.png", true))
        }

        @Suppress("UNCHECKED_CAST")
        val editions = performBlocking(database, true, false, EditionListQuery(database.editionDao, 1)) as List<EditionWithComics>
        val edition = editions.single()
        assertEquals(cover, edition.edition.cover)
        assertEquals(true, edition.edition.interactive)
        assertEquals(listOf("comic-1"), edition.comics.map { it.comic.id })
        assertEquals(listOf("page-1"), edition.comics.single().pages.map { it.page.id })
        database.close()
    }
}
