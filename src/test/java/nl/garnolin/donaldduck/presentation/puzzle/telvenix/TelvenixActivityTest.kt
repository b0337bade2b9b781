/*
 * Drives the strip-reordering puzzle activity under Robolectric against a stub home backend,
 * checking that strips dragged into picture order complete it and that the post's text opens as
 * instructions. Each test adds a post whose image is a local PNG, selects a profile, builds the
 * activity from an intent carrying the puzzle id and reaches the fragment through the nav host.
 * The solve test finds each strip's place from its top-left pixel and moves strips through a
 * ReorderCallback over the fragment's adapter. The backend and app process are torn down after
 * each test.
 */
package nl.garnolin.donaldduck.presentation.puzzle.telvenix

import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.home.HomeBackendServer
import ui.touch.ReorderCallback

/**
 * The telvenix (a picture cut into strips), started as the main graph's telvenix_puzzle
 * destination starts it (its activity with the puzzle's id): its fragment loads the puzzle post
 * (stubs/server/home) and its picture, and lists the strips shuffled; strips dragged into the
 * picture's order solve it: the drag ends, the solve is told (telvenix_puzzle_complete) and
 * recorded as the selected profile's COMPLETED_PUZZLE event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TelvenixActivityTest {
    private val backend = HomeBackendServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so the Hilt-generated component is read from the current application each time; it
     * gives access to the profile database the solve is checked in.
     */
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as app.di.AppComponent2

    @Before fun start() {
        startAppProcess(backend.baseUrl)
    }

    @After fun stop() {
        backend.close()
        forgetAppProcess()
    }

    @Test fun theStripsAreDraggedIntoTheirOrder() {
        // The shadow's log is shared, so it is cleared first and the assertions below see only
        // this test's events.
        ShadowFirebaseAnalytics.logged.clear()
        // A picture of eight bands, band n in grey n * 20.
        val picture = Bitmap.createBitmap(320, 80, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        // Ten-pixel bands across the full width; band 3 is grey 60, and 60 / 20 gives back 3.
        for (n in 0 until 8) canvas.drawRect(0f, n * 10f, 320f, n * 10f + 10f, android.graphics.Paint().apply { color = Color.rgb(n * 20, n * 20, n * 20) })
        // The picture is written lossless to a temp file, and its file URI is the post's image
        // URL.
        val file = File.createTempFile("strip", ".png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        backend.addPost(mapOf(
            "id" to "t-1",
            "images" to listOf(mapOf("id" to 1, "imageUrl" to file.toURI().toString(), "tags" to emptyList<String>())),
        ))
        selectProfile()
        val intent = Intent(context, TelvenixActivity::class.java).putExtra("puzzleId", "t-1")
        val activity = Robolectric.buildActivity(TelvenixActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as TelvenixFragment
        val adapter = fragment.adapter!!
        val list = fragment.binding!!.stripRecyclerView
        // Eight items mean the picture was cut into eight strips.
        waitFor { true.takeIf { adapter.itemCount == 8 } }
        // Reads the red value of the strip's top-left pixel and divides by 20, so a strip of grey
        // 100 gives band 5, its place in the picture.
        fun band(position: Int) = Color.red((adapter.currentList[position] as Bitmap).getPixel(0, 0)) / 20

        // Drags as the fragment's ItemTouchHelper makes them: each strip moved to its place.
        val drag = ReorderCallback(adapter)
        // State 2 is ItemTouchHelper's drag state, which opens the drag; the 0 passed after the
        // loop is the idle state, which ends it.
        drag.onSelectedChanged(null, 2)
        for (place in 0 until 8) {
            // Places before this one already hold their bands, so the search starts at place; with
            // band 0 at position 5, strip 5 is moved to 0.
            val from = (place until 8).first { band(it) == place }
            if (from == place) continue
            // onMove needs both view holders, so this waits until the list has bound both
            // positions.
            waitFor { true.takeIf { list.findViewHolderForAdapterPosition(from) != null && list.findViewHolderForAdapterPosition(place) != null } }
            drag.onMove(list, list.findViewHolderForAdapterPosition(from)!!, list.findViewHolderForAdapterPosition(place)!!)
            // band reads currentList, so the move must show there before the next search.
            waitFor { true.takeIf { band(place) == place } }
        }
        drag.onSelectedChanged(null, 0)

        waitFor { true.takeIf { adapter.hidden } }
        waitFor { true.takeIf { ShadowFirebaseAnalytics.logged.any { it.first == "telvenix_puzzle_complete" } } }
        assertEquals("t-1", ShadowFirebaseAnalytics.logged.first { it.first == "telvenix_puzzle_complete" }.second!!.getString("puzzle_id"))
        // The record is polled until it appears, then single() requires exactly one.
        waitFor { true.takeIf { runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("t-1") }.isNotEmpty() } }
        val event = runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("t-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        // Each of the eight positions still holds its own band once the drag has ended.
        assertTrue((0 until 8).all { band(it) == it })
    }

    /** The puzzle's text opens in the instructions popup as the screen starts. */
    @Test fun theInstructionsArePoppedUp() {
        // A blank 8 by 8 picture is enough, as only the popup's text is checked.
        val file = File.createTempFile("strip", ".png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        backend.addPost(mapOf("id" to "t-2", "content" to "Leg de stroken op volgorde",
            "images" to listOf(mapOf("id" to 1, "imageUrl" to file.toURI().toString(), "tags" to emptyList<String>()))))
        selectProfile()
        val intent = Intent(context, TelvenixActivity::class.java).putExtra("puzzleId", "t-2")
        val host = Robolectric.buildActivity(TelvenixActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Polls until the top back stack entry is the instructions popup and returns that entry.
        val popup = waitFor { host.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.instructions_popup } }
        // The popup's content argument is a parceled PopupItem whose description holds the post's
        // content text.
        assertEquals("Leg de stroken op volgorde", popup.arguments!!.getParcelable<PopupItem>("content")!!.description)
    }
}
