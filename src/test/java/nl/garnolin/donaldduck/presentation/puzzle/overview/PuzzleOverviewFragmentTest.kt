package nl.garnolin.donaldduck.presentation.puzzle.overview

import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.waitFor
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.puzzle3.PuzzleOverview
import navigation.NavigationDirections
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.home.HomeBackendServer

/**
 * The puzzle overview, reached in MainActivity's graph with a game tag's id (the direction the home feed's onOpenGame
 * takes; nothing in the app gives it an overview, so the test navigates there itself): it lists that tag's
 * puzzle posts from stubs/server/home in its grid, and a tap on one starts the puzzle's activity with its id (once:
 * turned, the overview does not start it again).
 */
@RunWith(RobolectricTestRunner::class)
class PuzzleOverviewFragmentTest {
    private val server = HomeBackendServer()
    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before fun start() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
    }

    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
        forgetAppProcess()
    }

    private fun puzzle(title: String, type: String, id: String) = mapOf("type" to "Widget.Post.Image", "title" to title, "trackingId" to id,
        "tags" to listOf(7), "content" to mapOf("id" to "post-$id", "action" to mapOf("entityType" to type, "entityCode" to id)))

    @Test fun theOverviewListsTheTagsPuzzlesAndOpensOne() {
        server.addListItem("post", puzzle("Woordzoeker 1", "word-puzzle", "w-1"), "7")
        server.addListItem("post", puzzle("Doolhof", "maze", "m-1"), "8")
        selectProfile()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        // The direction of a game link's puzzle overview (its game tag's id on the way); no item of the app leads there.
        main.navController.navigate(NavigationDirections.toGame(PuzzleOverview(7)))
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as PuzzleOverviewFragment
        // The overview's grid (renderPuzzleContent) shows the tag's puzzles; a tapped cell opens its game.
        val cell = waitFor { shownTexts(fragment.view)["Woordzoeker 1"] }
        assertEquals(null, shownTexts(fragment.view)["Doolhof"])
        generateSequence(cell) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val next = nextStarted(main)
        assertEquals(WordfinderActivity::class.java.name, next.component?.className)
        assertEquals("w-1", next.getStringExtra("puzzleId"))
        // Turned, the overview does not open the puzzle again: its navigation is handled once.
        started!!.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(started!!.get()).nextStartedActivity)
    }
}
