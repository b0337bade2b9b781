package nl.garnolin.donaldduck.data.database

import androidx.collection.ArrayMap
import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.db.Bounds
import app.db.ComicInfoEntity
import app.db.PageInfoEntity
import app.db.PageWithPanels
import app.db.PanelInfoEntity
import database.DatabaseCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadsDatabaseTest {

    @Test
    fun aDownloadedComicIsReadBackWithItsPagesAndPanels() {
        // Built as the component builds it (id 35).
        val database = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), DownloadsDatabase::class.java, "duck.downloads")
            .addCallback(DatabaseCallback(0))
            .fallbackToDestructiveMigration(true)
            .allowMainThreadQueries()
            .build()
        val dao = database.downloadDao
        performBlocking(database, false, true) { connection ->
            dao.comicInsertAdapter.insert(connection, ComicInfoEntity("comic-1", "thumb.png", 2048, "Title", "Sub", "About", null, true, 1_700_000_000_000, false))
            dao.pageInsertAdapter.insert(connection, PageInfoEntity("page-1", "comic-1", "pkg-1", "https://example.test/pkg-1", "/files/page-1.png", true))
            dao.panelInsertAdapter.insert(connection, PanelInfoEntity("panel-1", "page-1", "/files/panel-1.png", Bounds(0.1f, 0.2f, 0.5f, 0.6f)))
        }

        val pages = ArrayMap<String, MutableList<PageWithPanels>>().apply { put("comic-1", ArrayList()) }
        performBlocking(database, true, false) { connection -> dao.fetchPagesWithPanels(connection, pages) }
        val page = pages.getValue("comic-1").single()
        assertEquals("/files/page-1.png", page.page.imageFilePath)
        assertEquals(Bounds(0.1f, 0.2f, 0.5f, 0.6f), page.panels.single().clickArea)
        database.close()
    }
}
