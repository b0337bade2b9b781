package nl.garnolin.donaldduck.presentation.reader.reading.page

import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ortiz.touchview.TouchImageView
import java.time.Duration
import app.environment.BfmEnvironmentStore
import app.navigation.isNavigationBlocked
import app.ui.getMatchViewHeight
import app.ui.getMatchViewWidth
import app.reader3.ReaderViewModel
import errorstate.currentFragment
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import navigation.NavigationDirections
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeActivity
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity
import nl.garnolin.donaldduck.presentation.reader.dialogs.HoedzoekerDialogFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.SpeechDialogFragment
import nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.library.LibraryBackendStub

/**
 * The page reader shows the comic's pages: their archives are fetched from the backend into the
 * page folders, each page view shows its image, and turning the page makes the next page the
 * current one (queued as read: ReaderActivityTest), as does a key; a loaded page zooms to 2.7 times its fill, and a double tap zooms in. A tap on a panel of a page turns to the panel reader at that panel, which shows
 * that page's panels (from the same archive); the close button returns to the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadingPageFragmentTest {
    private val server = LibraryBackendStub()

    @After fun stop() {
        server.stop()
        forgetAppProcess()
    }

    /** A page archive: its images (file name to width in pixels). */
    private fun archive(vararg images: Pair<String, Int>): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            for ((name, width) in images) {
                zip.putNextEntry(ZipEntry(name))
                Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip)
                zip.closeEntry()
            }
        }
    }.toByteArray()

    /** The image that the page view at [position] of [pager] (a screen's DuckViewPager's inner pager) shows. */
    private fun shown(pager: ViewPager2, position: Int) =
        waitFor { ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView as DuckReaderView?)?.drawable }

    /** A finger's tap on [view] where its image shows the point ([x], [y]) (fractions of the image). */
    private fun tap(view: DuckReaderView, x: Float, y: Float) {
        val image = view.contentView as DuckTouchImageView
        val at = image.transformCoordBitmapToTouch(x * image.drawable.intrinsicWidth, y * image.drawable.intrinsicHeight)
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_UP, at.x, at.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test fun thePagesOfTheComicAreShownAndTurned() {
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        appWorkManager(app)
        val page = { id: String, width: Int, panels: List<String> ->
            val images = arrayOf("$id.png" to width) + panels.mapIndexed { i, panel -> "$panel.png" to width + 10 + i }
            val areas = panels.mapIndexed { i, panel -> """{"id":"$panel","imageFileName":"$panel.png","clickArea":{"x":${i * 0.5},"y":0.0,"width":0.5,"height":1.0}}""" }
            """{"id":"$id","imageFileName":"$id.png","mediaPackage":{"id":"m-$id","url":"${server.addFile("m-$id", archive(*images))}"},"panels":$areas,"endNode":false}"""
        }
        server.addComic("""{"id":"c1","thumbnailUrl":"https://img.example/c1.jpg","pages":[${page("p1", 30, emptyList())},${page("p2", 31, listOf("p2a", "p2b"))}],"totalMediaSize":2,"title":"De schat","subtitle":"","description":"","interactive":false}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(NavigationDirections.toReader(ReaderMode.Comic("c1")))
        val readerController = Robolectric.buildActivity(ReaderActivity::class.java, nextStarted(main)).setup()
        val reader = readerController.get()
        val screen = waitFor { reader.currentFragment() as? ReadingPageFragment }
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.internal_view_pager)!!

        // The first page's archive comes from the backend, and its image is shown.
        assertEquals(30, shown(pager, 0).intrinsicWidth)
        assertEquals(2, pager.adapter!!.itemCount)

        // Turning the page shows the second page, which becomes the current one and is read.
        pager.currentItem = 1
        assertEquals(31, shown(pager, 1).intrinsicWidth)
        val viewModel = ViewModelProvider(reader)[ReaderViewModel::class.java]
        assertEquals(1, viewModel.readerState.currentPagePosition)

        // A tap on a panel of the shown page turns to the panel reader at that panel; the panels
        // are turned, and the close button returns to the page reader at their page.
        val areas = waitFor { ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ViewGroup>(R.id.click_area_container))?.takeIf { it.childCount == 2 } }
        tap(areas.parent.parent as DuckReaderView, 0.75f, 0.5f)
        val panels = waitFor { (reader.currentFragment() as? ReadingPanelFragment)?.view?.findViewById<ViewPager2>(R.id.internal_view_pager) }
        waitFor { panels.currentItem.takeIf { it == 1 } }
        assertEquals(42, shown(panels, 1).intrinsicWidth)
        panels.currentItem = 0
        assertEquals(41, shown(panels, 0).intrinsicWidth)
        waitFor { viewModel.readerState.currentPanelPosition.takeIf { it == 0 } }
        panels.currentItem = 1
        waitFor { viewModel.readerState.currentPanelPosition.takeIf { it == 1 } }
        reader.findViewById<View>(R.id.close_button)!!.performClick()
        val again = waitFor { (reader.currentFragment() as? ReadingPageFragment)?.view?.findViewById<ViewPager2>(R.id.internal_view_pager) }
        waitFor { again.currentItem.takeIf { it == 1 } }

        // A key turns the page too: the activity hands it to the page reader.
        reader.onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
        waitFor { again.currentItem.takeIf { it == 0 } }
        // Paused there, the reader keeps that page (not the panel last read) as its position.
        readerController.pause().resume()
        waitFor { viewModel.pageState.value?.position?.takeIf { it == 0 } }

        // A double tap on the page zooms it in (through the page view's touch listeners).
        val view = (again.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView as DuckReaderView
        // Once loaded, the page zooms to at most 2.7 times the scale at which it fills the view.
        val touch = view.contentView as DuckTouchImageView
        val fill = maxOf(touch.width / touch.getMatchViewWidth().toInt().toFloat(), touch.height / touch.getMatchViewHeight().toInt().toFloat())
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); touch.maxZoom.takeIf { abs(it - 2.7f * fill) < 0.001f } }
        val start = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_UP to 10, MotionEvent.ACTION_DOWN to 100, MotionEvent.ACTION_UP to 110)) {
            view.dispatchTouchEvent(MotionEvent.obtain(start + at, start + at, action, view.width / 2f, view.height / 2f, 0))
        }
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); (view.contentView as TouchImageView).currentZoom.takeIf { it > 1f } }
        // The close button on the page reader leaves the reader.
        reader.findViewById<View>(R.id.close_button)!!.performClick()
        assertEquals(true, reader.isFinishing)
    }

    /**
     * An edition whose cover archive the backend refuses (404), opened at its comic's first page as
     * the edition's details open it: the comic's page is fetched and shown all the same; the cover,
     * asked for as often as the retrying downloader tries, shows as a page not downloaded does (the
     * page view's placeholder, no image).
     */
    @Test fun aRefusedArchiveLeavesTheOtherPagesShown() {
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        appWorkManager(app)
        val page = { id: String, url: String -> """{"id":"$id","imageFileName":"$id.png","mediaPackage":{"id":"m-$id","url":"$url"},"panels":[],"endNode":false}""" }
        server.addEdition("""{"id":"e1","thumbnailUrl":"","cover":${page("e1-cover", server.baseUrl + "files/m-e1-cover")},"comics":[{"id":"c1","thumbnailUrl":"",
            "pages":[${page("p1", server.addFile("m-p1", archive("p1.png" to 30)))}],"totalMediaSize":1,"title":"De schat","subtitle":"","description":"","interactive":false}],
            "totalMediaSize":1,"title":"Editie 1","subtitle":"","description":""}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(NavigationDirections.toReader(ReaderMode.Edition("e1", "p1")))
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, nextStarted(main)).setup().get()
        val pager = waitFor { (reader.currentFragment() as? ReadingPageFragment)?.view?.findViewById<ViewPager2>(R.id.internal_view_pager) }

        assertEquals(30, shown(pager, 1).intrinsicWidth)
        waitFor { server.requests.count { it.startsWith("GET /files/m-e1-cover") }.takeIf { it == 10 } }
        pager.currentItem = 0
        val cover = waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView as DuckReaderView? }
        assertEquals(View.VISIBLE, cover.placeholderView.visibility)
        assertEquals(null, cover.drawable)
    }

    /**
     * A speech bubble of the comic's interactions stands on its panel; a tap on it shows its text in
     * the speech dialog, and one on a deep link area opens the puzzle it names. In the panel reader, a popup area of the panel opens the popup dialog with
     * its title and text.
     */
    @Test fun aTapOnASpeechBubbleShowsItsText() {
        val app = startAppProcess(server.baseUrl.removeSuffix("/")) as DonaldDuckApp
        appWorkManager(app)
        val url = server.addFile("m-p1", archive("p1.png" to 30, "p1a.png" to 30))
        server.addComic("""{"id":"c1","thumbnailUrl":"","pages":[{"id":"p1","imageFileName":"p1.png","mediaPackage":{"id":"m-p1","url":"$url"},"panels":[{"id":"p1a","imageFileName":"p1a.png","clickArea":{"x":0.0,"y":0.0,"width":1.0,"height":1.0}}],"endNode":false}],"totalMediaSize":1,"title":"De schat","subtitle":"","description":"","interactive":false}""")
        server.addInteractions("c1", """{"decisions":[],"interactions":[],"clickAreas":[{"pageId":"p1","clickArea":[{"id":4,"panelId":"p1a","bounds":{"x":0.1,"y":0.1,"width":0.3,"height":0.2},"content":"Kwak!","hidden":false,"type":"OP_BEZOEK_BIJ"},{"id":5,"panelId":"p1a","bounds":{"x":0.5,"y":0.5,"width":0.3,"height":0.2},"content":"Zoek de hoed","title":"Hoed","hidden":false,"type":"HOEDZOEKER"},{"id":6,"panelId":"p1a","bounds":{"x":0.5,"y":0.1,"width":0.3,"height":0.2},"content":"https://www.example/games/maze/7","hidden":false,"type":"DEEPLINK"},{"id":7,"panelId":"p1a","bounds":{"x":0.1,"y":0.5,"width":0.3,"height":0.2},"content":"https://www.example/games/foo/1","hidden":false,"type":"DEEPLINK"}]}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(NavigationDirections.toReader(ReaderMode.Comic("c1")))
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, nextStarted(main)).setup().get()
        val pager = waitFor { (reader.currentFragment() as? ReadingPageFragment)?.view?.findViewById<ViewPager2>(R.id.internal_view_pager) }

        // The page's click areas: its panel, then the panel's speech bubble, popup and deep links;
        // a link to a game the app does not have does nothing.
        val areas = waitFor { ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ViewGroup>(R.id.click_area_container))?.takeIf { it.childCount == 5 } }
        areas.getChildAt(4).performClick()
        areas.getChildAt(3).performClick()
        val maze = nextStarted(reader)
        assertEquals(MazeActivity::class.java.name, maze.component!!.className)
        assertEquals("7", maze.getStringExtra("puzzleId"))
        areas.getChildAt(1).performClick()
        val speech = waitFor { reader.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstNotNullOfOrNull { it as? SpeechDialogFragment }?.takeIf { it.view != null } }
        assertEquals("Kwak!", speech.requireView().findViewById<TextView>(R.id.message)!!.text.toString())
        speech.dismiss()
        waitFor { (reader.currentFragment() as? ReadingPageFragment)?.takeUnless { it.isNavigationBlocked() } }

        // A tap on the panel turns to the panel reader, whose panel holds the same areas.
        areas.getChildAt(0).performClick()
        val panels = waitFor { (reader.currentFragment() as? ReadingPanelFragment)?.view?.findViewById<ViewPager2>(R.id.internal_view_pager) }
        val panelAreas = waitFor { ((panels.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ViewGroup>(R.id.click_area_container))?.takeIf { it.childCount == 4 } }
        panelAreas.getChildAt(1).performClick()
        val popup = waitFor { reader.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstNotNullOfOrNull { it as? HoedzoekerDialogFragment }?.view }
        assertEquals("Hoed", popup.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        assertEquals("Zoek de hoed", popup.findViewById<TextView>(R.id.title_view)!!.text.toString())
    }
}
