package app.collection3

import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.privovan.result.Success
import app.quarozo.QuaroZoHelper
import collection.CollectionItem
import androidx.room.util.performBlocking
import app.db.ComicInfoEntity
import app.db.PageInfoEntity
import collection2.CollectionItemSaver
import core.CoreModule
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.library.LibraryBackendStub
import workqueue.forgetWorkManager
import java.io.File

/**
 * The collection as component case 37 builds it: a refresh loads the comics in the backend's
 * collection (stubs/server/library) into the repository's comics flow, as collection items; leaving
 * the account (refreshAll) clears the downloads and empties the folder the downloads are stored in;
 * a comic removed from the downloads leaves the downloads database and its pages' folders go.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionRepositoryTest {
    private val server = LibraryBackendStub()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    /** The app starts: Firebase (the HTTP client reads the remote config) and WorkManager. */
    @Before fun start() { startAppProcess(server.baseUrl.removeSuffix("/")) }

    @After fun forget() = forgetWorkManager()

    @After fun stop() = server.stop()

    @Test fun aRefreshLoadsTheCollectionAndLeavingTheAccountClearsTheDownloads() = runBlocking {
        server.describe("c1", "De schat", "https://img.example/c1.jpg", 12)
        CollectionItemSaver(QuaroZoHelper(component.collectionApi.get(), CoreModule.ioDispatcher()), "c1").saveComic()

        val repository = component.collectionRepository.get() as CollectionRepository
        repository.refreshCollections(false)
        val items = waitFor { (repository.collectionsFlow.value as? Success<*>)?.data as List<*>? }
        assertEquals(listOf("c1" to "De schat"), items.map { (it as CollectionItem).id to it.title })

        val page = File(context.cacheDir, "p1").apply { mkdirs(); resolve("p1.jpg").writeText("p1") }
        repository.refreshAll()
        assertFalse(page.exists())
        repository.close()
    }

    @Test fun aRemovedDownloadLeavesTheDatabaseAndItsPagesFolders() = runBlocking(Dispatchers.IO) {
        val database = component.bookmarkDataSource.get()
        val comics = database.downloadDao
        performBlocking(database, false, true) { connection ->
            for ((comic, page) in listOf("comic-1" to "p1", "comic-2" to "p2")) {
                comics.comicInsertAdapter.insert(connection, ComicInfoEntity(comic, "c.png", 5, "De schat", "Sub", "About", null, true, 1_700_000_000_000, false))
                comics.pageInsertAdapter.insert(connection, PageInfoEntity(page, comic, "pkg-$page", "https://example.test/$page", "/files/$page.png", false))
            }
        }
        val folders = listOf("p1", "p2").map { File(context.cacheDir, it).apply { mkdirs(); resolve("$it.jpg").writeText(it) } }

        val repository = component.collectionRepository.get() as CollectionRepository
        repository.removeOfflineComic("comic-1")
        fun ids(table: String) = performBlocking(database, true, false) { c ->
            c.prepare("SELECT id FROM $table").use { s -> buildList { while (s.step()) add(s.getText(0)) } }
        }
        assertEquals(listOf("comic-2"), ids("comics"))
        assertEquals(listOf("p2"), ids("pages"))
        assertEquals(listOf(false, true), folders.map { it.exists() })
        repository.close()
    }
}
