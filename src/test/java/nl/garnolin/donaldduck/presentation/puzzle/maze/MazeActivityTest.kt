package nl.garnolin.donaldduck.presentation.puzzle.maze

import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.profile.ProfileBackendStub
import androidx.core.os.bundleOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import mazeui.MazeAtNodeState
import mazeui.MazeMovingState
import mazeui.MazeReturningState
import app.playback.model.PlaybackState
import app.maze3.MazeViewModel
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.home.HomeBackendServer

/**
 * The maze, opened from the puzzle overview as the overview opens it (MazeActivity with the
 * maze's id): its screen loads the maze post (stubs/server/home), opens its instructions popup
 * and shows the maze image (served by stubs/server/profile) with the avatar at the start node; a
 * swipe the node offers no way for is not taken; the one it offers walks the avatar along the
 * corridor to the end, where the board tells the game it arrived: the maze is solved, the victory
 * shown, the solve recorded as the selected profile's COMPLETED_PUZZLE event and tracked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the image loader decodes with the platform's ImageDecoder
class MazeActivityTest {
    private val backend = HomeBackendServer()
    private val images = ProfileBackendStub()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
    private val started = mutableListOf<ActivityController<*>>()

    @Before fun start() {
        startAppProcess(backend.baseUrl)
    }

    @After fun stop() {
        started.forEach { it.pause().stop().destroy() }
        backend.close()
        images.stop()
        forgetAppProcess()
    }

    private fun png(width: Int, height: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** Lets the board's animations run on (they run on the main looper's clock). */
    private fun <T : Any> played(next: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); next() }

    private fun area(name: String, type: String?, x: Double, vararg ways: Pair<String, String>) = mapOf(
        "boundX" to x, "boundY" to 0.1, "boundWidth" to 0.1, "boundHeight" to 0.1, "name" to name,
        "tags" to listOfNotNull(type), "decisions" to ways.map { mapOf("destination" to it.first, "connectorStart" to it.second) })

    /** A finger swiped over the board by ([dx], [dy]) pixels. */
    private fun View.swipe(dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, 100f + dx * i / 2, 100f + dy * i / 2, 0))
        }
    }

    /**
     * Does [move] until the screen gets a state [S]: the game's timer posts the node the avatar
     * stands at every second, and a tick right after a move may replace the move's state before the
     * screen gets it (it gets the latest only); a player then moves again. A tick later than the
     * move that shows the avatar standing tells the move was lost.
     */
    private inline fun <reified S : PlaybackState> MazeViewModel.until(crossinline move: () -> Unit) {
        var shown: Boolean? = false
        var movedAt = 0L
        val observer = Observer<PlaybackState> {
            if (it is S) shown = true
            else if (shown == null && it is MazeAtNodeState && it.duration.inWholeMilliseconds > movedAt) shown = false
        }
        directionEvents.observeForever(observer)
        played { if (shown == false) { shown = null; move(); movedAt = session.elapsedMillis }; true.takeIf { shown == true } }
        directionEvents.removeObserver(observer)
    }

    @Test fun theMazeIsPlayedFromTheOverviewToItsEnd() {
        ShadowFirebaseAnalytics.logged.clear()
        backend.addListItem("post", mapOf("type" to "Widget.Post.Image", "title" to "Doolhof", "trackingId" to "m-1", "tags" to listOf(8),
            "content" to mapOf("id" to "post-m-1", "action" to mapOf("entityType" to "maze", "entityCode" to "m-1"))), "8")
        backend.addPost(mapOf(
            "id" to "m-1", "title" to "Doolhof", "content" to "Zoek de uitgang",
            "images" to listOf(
                mapOf("id" to 1, "imageUrl" to images.addImage("maze.png", png(400, 300)), "tags" to emptyList<String>()),
                mapOf("id" to 2, "imageUrl" to images.addImage("duck.png", png(20, 20)), "tags" to listOf("avatar"))),
            "interactiveAreas" to listOf(
                area("S", "start", 0.0, "T" to "EAST"),
                area("T", null, 0.2, "S" to "WEST", "E" to "EAST"),
                area("E", "end", 0.4, "T" to "WEST")),
        ))
        selectProfile()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        main.navController.navigate(R.id.puzzle_overview, bundleOf("puzzleId" to 8))
        val overview = waitFor { main.navHostFragment().childFragmentManager.primaryNavigationFragment as? nl.garnolin.donaldduck.presentation.puzzle.overview.PuzzleOverviewFragment }
        generateSequence(waitFor { shownTexts(overview.view)["Doolhof"] }) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val intent = nextStarted(main)
        assertEquals(MazeActivity::class.java.name to "m-1", intent.component?.className to intent.getStringExtra("puzzleId"))

        val activity = Robolectric.buildActivity(MazeActivity::class.java, intent).setup().also { started += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as MazeFragment
        val board = activity.findViewById<nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView>(R.id.content_view)!!
        waitFor { (fragment.viewModel.directionEvents.value as? MazeAtNodeState)?.takeIf { it.node.id == "S" } }
        waitFor { true.takeIf { host.navController.currentDestination?.id == R.id.instructions_popup } } // the maze's text
        played { board.mazeView.drawable }
        played { true.takeIf { board.overlayView.backgroundBaseOffset > 0f } } // the avatar and the ways out shown over it

        board.swipe(-80f, 0f)
        fragment.viewModel.until<MazeMovingState> { board.swipe(80f, 0f) }
        played { true.takeIf { activity.findViewById<View>(R.id.victory_view)!!.visibility == View.VISIBLE } }
        val event = runBlocking { component.profileInformationDatabase.get().customizationDao.findByTarget("m-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        assertEquals("m-1", waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "maze_complete" } }.second!!.getString("puzzle_id"))
        // Both ways swiped are told (the tracker logs off the main thread).
        val swipes = waitFor { ShadowFirebaseAnalytics.logged.filter { it.first == "maze_navigate" }.map { it.second!!.getString("direction") }.toSet().takeIf { it.size == 2 } }
        assertEquals(setOf("west", "east"), swipes)
    }

    /** A dead end shows its message with the avatar's other image; the restart button takes the avatar back to the start. */
    @Test fun aDeadEndIsLeftByTheWayBackToTheStart() {
        backend.addPost(mapOf(
            "id" to "m-2",
            "images" to listOf(
                mapOf("id" to 1, "imageUrl" to images.addImage("maze.png", png(400, 300)), "tags" to emptyList<String>()),
                mapOf("id" to 2, "imageUrl" to images.addImage("duck.png", png(20, 20)), "tags" to listOf("avatar")),
                mapOf("id" to 3, "imageUrl" to images.addImage("sad.png", png(20, 20)), "tags" to listOf("avatar_alternate"))),
            "interactiveAreas" to listOf(
                area("S", "start", 0.0, "D" to "EAST"),
                area("D", "dead", 0.2, "S" to "WEST") + ("content" to "Doodlopend!")),
        ))
        selectProfile()
        val intent = Intent(context, MazeActivity::class.java).putExtra("puzzleId", "m-2")
        val activity = Robolectric.buildActivity(MazeActivity::class.java, intent).setup().also { started += it }.get()
        val board = activity.findViewById<nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView>(R.id.content_view)!!
        val game = ((activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as MazeFragment).viewModel
        played { true.takeIf { board.overlayView.backgroundBaseOffset > 0f } }

        game.until<MazeMovingState> { board.swipe(80f, 0f) }
        val restart = activity.findViewById<View>(R.id.restart_button)!!
        played { true.takeIf { restart.visibility == View.VISIBLE } }
        val message = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.message)!!
        assertEquals("Doodlopend!", message.text.toString())
        game.until<MazeReturningState> { restart.performClick() }
        played { true.takeIf { restart.visibility == View.GONE } }
    }

    private fun MainActivity.navHostFragment() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}
