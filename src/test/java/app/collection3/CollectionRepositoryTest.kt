package app.collection3

import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.privovan.result.Success
import collection.CollectionItem
import androidx.room.util.performBlocking
import app.db.ComicInfoEntity
import app.db.PageInfoEntity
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
 * The collection as component case 37 builds it: a comic added to the favourites is put in the
 * backend's collection (stubs/server/library), a refresh loads the collection into the repository's
 * comics flow, as collection items, and a removed favourite leaves the backend's collection; leaving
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

    @Test fun favouritesAreTheRefreshedCollectionAndLeavingTheAccountClearsTheDownloads() = runBlocking {
        server.describe("c1", "De schat", "https://img.example/c1.jpg", 12)
        val repository = component.collectionRepository.get() as CollectionRepository
        SetComicFavourite(repository, "c1").setFavourite()
        assertEquals(listOf("c1"), server.collection("comics"))

        repository.refreshCollections(false)
        val items = waitFor { (repository.collectionsFlow.value as? Success<*>)?.data as List<*>? }
        assertEquals(listOf("c1" to "De schat"), items.map { (it as CollectionItem).id to it.title })
        CollectionFetcher(0, repository, "c1").fetch()
        assertEquals(emptyList<String>(), server.collection("comics"))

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
