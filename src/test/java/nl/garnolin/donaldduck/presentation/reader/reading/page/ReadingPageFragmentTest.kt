package nl.garnolin.donaldduck.presentation.reader.reading.page

import android.graphics.Bitmap
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.reader3.ReaderViewModel
import errorstate.currentFragment
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import navigation.NavigationDirections
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity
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
import org.robolectric.annotation.GraphicsMode
import stubs.library.LibraryBackendStub

/**
 * The page reader shows the comic's pages: their archives are fetched from the backend into the
 * page folders, each page view shows its image, and turning the page makes the next page the
 * current one, read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadingPageFragmentTest {
    private val server = LibraryBackendStub()

    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    /** A page archive: the page's image, [width] pixels wide. */
    private fun archive(name: String, width: Int): ByteArray {
        val image = ByteArrayOutputStream().also { Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip -> zip.putNextEntry(ZipEntry(name)); zip.write(image.toByteArray()); zip.closeEntry() }
        }.toByteArray()
    }

    @Test fun thePagesOfTheComicAreShownAndTurned() {
        val app = startAppProcess() as DonaldDuckApp
        appWorkManager(app)
        val component = app.generatedComponent() as AppComponent2
        runBlocking { component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/")) }
        val page = { id: String, width: Int ->
            """{"id":"$id","imageFileName":"$id.png","mediaPackage":{"id":"m-$id","url":"${server.addFile("m-$id", archive("$id.png", width))}"},"panels":[],"endNode":false}"""
        }
        server.addComic("""{"id":"c1","thumbnailUrl":"https://img.example/c1.jpg","pages":[${page("p1", 30)},${page("p2", 31)}],"totalMediaSize":2,"title":"De schat","subtitle":"","description":"","interactive":false}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(NavigationDirections.toReader(ReaderMode.Comic("c1")))
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, nextStarted(main)).setup().get()
        val screen = waitFor { reader.currentFragment() as? ReadingPageFragment }
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.view_pager)!!
        val pages = pager.getChildAt(0) as RecyclerView

        // The first page's archive comes from the backend, and its image is shown.
        val first = waitFor { (pages.findViewHolderForAdapterPosition(0)?.itemView as DuckReaderView?)?.drawable }
        assertEquals(30, first.intrinsicWidth)
        assertEquals(2, pager.adapter!!.itemCount)

        // Turning the page shows the second page, which becomes the current one and is read.
        pager.currentItem = 1
        val second = waitFor { (pages.findViewHolderForAdapterPosition(1)?.itemView as DuckReaderView?)?.drawable }
        assertEquals(31, second.intrinsicWidth)
        assertEquals(1, ViewModelProvider(reader)[ReaderViewModel::class.java].readerState.currentPagePosition)
        val queued = waitFor { component.readPagesQueue.get().pendingQueue.peekLast() as ReadPagesRequest? }
        assertEquals(listOf("c1" to "p2"), queued.items.map { it.comicId to it.pageId })
    }
}
