package nl.garnolin.donaldduck.presentation.advent

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.reader3.ReaderActivityArgs
import java.io.ByteArrayOutputStream
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.home.HomeBackendServer
import stubs.library.LibraryBackendStub

/**
 * The advent calendar as the app opens it (the main graph's advent calendar activity with its
 * post): the calendar's first picture is drawn on the reader view with its doors; a door that is
 * not to be opened yet only tells so, the current one opens the comic it leads to in the reader,
 * and the calendar moves on to its next picture; its reader button shows the info dialog; turned,
 * it opens neither again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdventCalendarFragmentTest {
    private val server = HomeBackendServer()
    private val files = LibraryBackendStub()

    @After fun stop() {
        server.close()
        files.stop()
        forgetAppProcess()
    }

    private fun picture(width: Int): ByteArray =
        ByteArrayOutputStream().also { Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    @Test fun theCalendarOpensItsDoorsInTurn() {
        // The calendar of a post with three doors leading to comics K1 to K3, opened by its link
        // on the main screen.
        startAppProcess(server.baseUrl.removeSuffix("/"))
        val door = { x: Double, code: String -> mapOf("boundX" to x, "boundY" to 0.1, "boundWidth" to 0.1, "boundHeight" to 0.1, "entityType" to "comic", "entityCode" to code) }
        server.addPost(mapOf(
            "id" to "advent-24", "title" to "Adventskalender",
            "images" to (0..2).map { mapOf("id" to it, "imageUrl" to files.addFile("$it.png", picture(30 + it)), "tags" to emptyList<String>()) },
            "interactiveAreas" to listOf(door(0.1, "K1"), door(0.4, "K2"), door(0.7, "K3")),
        ))
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("comics://advent-calendar/advent-24"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val controller = Robolectric.buildActivity(AdventCalendarActivity::class.java, nextStarted(main)).setup()
        val calendar = controller.get()

        // The first picture, with its three doors over it.
        val readerView = waitFor { calendar.findViewById<DuckReaderView>(R.id.reader_view)?.takeIf { it.drawable?.intrinsicWidth == 30 } }
        assertEquals(View.VISIBLE, readerView.visibility)
        val doors = waitFor { calendar.findViewById<ViewGroup>(R.id.click_area_container)?.takeIf { it.childCount == 3 } }

        // The second door is not to be opened yet: a dialog tells so.
        doors.getChildAt(1).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.dismiss()

        // The first opens its comic in the reader, and the calendar shows its next picture.
        doors.getChildAt(0).performClick()
        val reader = nextStarted(calendar)
        assertEquals(ReaderActivity::class.java.name, reader.component?.className)
        assertEquals(ReaderMode.Comic("K1"), ReaderActivityArgs.fromBundle(reader.extras!!).readerMode)
        waitFor { readerView.drawable?.takeIf { it.intrinsicWidth == 31 } }

        // Its reader button shows the calendar's info dialog (the view model's toast event).
        val shown = ShadowDialog.getLatestDialog()
        calendar.findViewById<View>(R.id.close_button)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== shown && it.isShowing } }

        // Turned, the calendar opens neither the reader nor the dialog again: each event is handled once.
        val dialogs = ShadowDialog.getShownDialogs().size
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
