package nl.garnolin.donaldduck.presentation.reader

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.comic.model.ComicInfo
import app.comic.model.InteractivePanelInfo
import app.comic.model.Page
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.reader3.ReaderActivityArgs
import app.reader3.ReaderViewModel
import errorstate.currentFragment
import java.io.File
import androidx.work.WorkManager
import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.data.reader.progress.worker.ReadPagesWorker
import kotlinx.coroutines.runBlocking
import navigation.NavigationDirections
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.components.cards.RecommendationView
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.reading.page.ReadingPageFragment
import nl.garnolin.donaldduck.run.appWorkManager
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.library.LibraryBackendStub
import stubs.profile.RecommendationBackendStub
import stubs.reader.RoutingStub

/**
 * The reader as the app opens it: MainActivity's graph goes to the reader with a comic's mode
 * (NavigationDirections.toReader, as a card, a link or the advent calendar do), ReaderActivity
 * starts with those arguments, its page reader comes up, and the comic loads from the backend (its
 * pages where the downloader unpacks them; what to read after it is asked for too) with the reader
 * where it was left off (the comic's reading progress); a page it settles on is queued as read;
 * after the pages comes what to read next; an edition is read as its cover, then its comics' pages,
 * with its interactions' click areas; a
 * comic the backend does not know shows the error view, whose action leaves the reader.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {
    private val server = LibraryBackendStub()

    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    private fun openReader(main: MainActivity, mode: ReaderMode): ReaderActivity {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(NavigationDirections.toReader(mode))
        return Robolectric.buildActivity(ReaderActivity::class.java, nextStarted(main)).setup().get()
    }

    private val page = { id: String -> """{"id":"$id","imageFileName":"$id.jpg","mediaPackage":{"id":"m-$id","url":"${server.baseUrl}files/m-$id"},"panels":[],"endNode":false}""" }
    private val comic = { id: String, pages: String -> """{"id":"$id","thumbnailUrl":"https://img.example/$id.jpg","pages":[$pages],"totalMediaSize":2,"title":"De schat","subtitle":"Deel 1","description":"Over de schat","interactive":false}""" }

    /** Starts the app with its backend at [baseUrl]. */
    private fun startApp(baseUrl: String): DonaldDuckApp {
        val app = startAppProcess(baseUrl.removeSuffix("/")) as DonaldDuckApp
        appWorkManager(app)
        return app
    }

    @Test fun theReaderOpensTheComicTheAppNames() {
        val app = startApp(server.baseUrl)
        server.addComic(comic("c1", page("p1") + "," + page("p2")))
        server.setProgress("c1", 0.5f, "p2")
        // A link to the comic starts the app: MainActivity hands it to the reader (to_reader).
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("comics://reader/comic/c1"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, nextStarted(main)).setup().get()
        val screen = waitFor { reader.currentFragment() as? ReadingPageFragment }
        val viewModel = ViewModelProvider(reader)[ReaderViewModel::class.java]
        waitFor { viewModel.pageState.value?.takeIf { viewModel.loadingLiveData.value == false } }
        assertEquals(1, viewModel.readerState.currentPagePosition)
        // Each page's image stands where the downloader unpacks it: the page's folder in the cache.
        assertEquals(File(app.cacheDir, "p2/p2.jpg").path, (viewModel.readerState.readerInfo as ComicInfo).pages[1].imageFilePath)
        assertEquals(false, screen.requireView().findViewById<View>(R.id.skeleton)!!.isVisible)
        assertEquals(false, reader.findViewById<View>(R.id.error_view)!!.isVisible)
        // The comic, its interactions, and what to read after it (the recommendation the reader offers).
        assertEquals(
            listOf("GET /api/v1/comic/c1", "GET /api/v1/comic/c1/recommendation?tags=&stayInGroup=false", "GET /api/v2/comic/c1/progress", "GET /api/v4/comic/c1/interactions"),
            server.requests.filter { "/comic/" in it }.sorted(),
        )

        // The page the pager settles on (where the reader left off) is read: it is queued for
        // ReadPagesWorker, which posts it to the backend's reading progress once the network is
        // there (ReadPagesWorkerTest).
        val queued = waitFor { ((app.generatedComponent() as AppComponent2).readPagesQueue.get().pendingQueue.peekLast() as ReadPagesRequest?)?.takeIf { it.items.last().pageId == "p2" } }
        assertEquals(listOf("c1" to "p2"), queued.items.takeLast(1).map { it.comicId to it.pageId })
        // The work is enqueued after the page is queued (one work for each page read, the pager's
        // own selections too): wait for it.
        waitFor { WorkManager.getInstance(app).getWorkInfosByTag(ReadPagesWorker::class.java.name).get().size.takeIf { it > 0 } }

        // An edition is read as its cover, then its comics' pages (TrackEntry.getTracks), with its
        // interactions' click areas on their panels.
        val p3 = page("p3").replace(""""panels":[]""", """"panels":[{"id":"p3a","imageFileName":"p3a.jpg","clickArea":{"x":0.0,"y":0.0,"width":1.0,"height":1.0}}]""")
        server.addEdition("""{"id":"e1","thumbnailUrl":"https://img.example/e1.jpg","cover":${page("e1-cover")},"comics":[${comic("c2", p3)}],"totalMediaSize":1,"title":"Editie 1","subtitle":"","description":""}""")
        server.addInteractions("e1", """{"interactions":[{"interactions":{"decisions":[],"interactions":[],"clickAreas":[{"pageId":"p3","clickArea":[{"id":4,"panelId":"p3a","bounds":{"x":0.1,"y":0.1,"width":0.3,"height":0.2},"content":"Kwak!","hidden":false,"type":"OP_BEZOEK_BIJ"}]}]}}]}""")
        val edition = ViewModelProvider(openReader(main, ReaderMode.Edition("e1", "p3")))[ReaderViewModel::class.java]
        waitFor { edition.pageState.value?.takeIf { edition.loadingLiveData.value == false } }
        assertEquals(listOf("e1-cover", "p3"), edition.readerState.readerInfo!!.tracks.map { (it as Page).id })
        assertEquals(1, edition.readerState.currentPagePosition)
        assertEquals(listOf("Kwak!"), ((edition.readerState.readerInfo!!.tracks[1] as Page).panels[0] as InteractivePanelInfo).interactiveBounds.map { it.description })

        val missing = openReader(main, ReaderMode.Comic("c9"))
        waitFor { missing.findViewById<View>(R.id.error_view)?.takeIf { it.isVisible } }
        // So does a comic whose answer lacks the fields the app reads (its internal error).
        server.addComic("""{"id":"c8"}""")
        val unreadable = openReader(main, ReaderMode.Comic("c8"))
        waitFor { unreadable.findViewById<View>(R.id.error_view)?.takeIf { it.isVisible } }
        // The error view's action leaves the reader.
        unreadable.findViewById<View>(R.id.error_button)!!.performClick()
        assertEquals(true, unreadable.isFinishing)
    }

    /**
     * After the comic's pages comes what to read next (the recommendation the backend offers for
     * it): its page shows the recommended comic, and its button opens that comic in a new reader.
     */
    @Test fun theLastPageOffersWhatToReadNext() {
        val recommendations = RecommendationBackendStub()
        val backend = RoutingStub(listOf(Regex("/api/v1/(comic|edition)/[^/]+/recommendation") to recommendations.baseUrl), server.baseUrl)
        try {
            startApp(backend.baseUrl)
            server.addComic(comic("c1", page("p1")))
            recommendations.recommend("comic", "c1", inGroup = false, code = "c7", title = "De schat, deel 2", type = "COMIC")
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val reader = openReader(main, ReaderMode.Comic("c1"))
            val screen = waitFor { reader.currentFragment() as? ReadingPageFragment }
            val viewModel = ViewModelProvider(reader)[ReaderViewModel::class.java]
            waitFor { viewModel.pagesLiveData.value?.items?.takeIf { it.size == 2 } }

            screen.scrollToPage(1)
            val card = waitFor { screen.requireView().findViewById<RecommendationView>(R.id.recommendation_view) }
            assertEquals("De schat, deel 2", card.findViewById<TextView>(R.id.recommendation_title)!!.text.toString())
            card.findViewById<View>(R.id.recommendation_button)!!.performClick()
            val next = nextStarted(reader)
            assertEquals(ReaderActivity::class.java.name, next.component?.className)
            assertEquals(ReaderMode.Comic("c7"), ReaderActivityArgs.fromBundle(next.extras!!).readerMode)
        } finally {
            backend.stop()
            recommendations.stop()
        }
    }
}
