package nl.garnolin.donaldduck.presentation

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.content.Intent
import android.net.Uri
import nl.garnolin.donaldduck.presentation.puzzle.maze.MazeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * MainActivity's view model (HomeViewModel) turns the deep link the activity is started with into
 * a navigation of the main graph, and a later intent's link (onNewIntent) into the next one; a
 * link it does not know is ignored.
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @Test
    fun deepLinksBecomeNavigations() {
        startAppProcess()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("comics://games/maze/7"))).setup()
        val main = controller.get()
        val maze = nextStarted(main)
        assertEquals(MazeActivity::class.java.name, maze.component?.className)
        assertEquals("7", maze.getStringExtra("puzzleId"))

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("comics://library/edition/2024")))
        val entry = waitFor { main.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.editions_overview } }
        assertEquals("2024", entry.arguments?.getString("editionsYear"))
        // A games link naming no game the app has is ignored.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("comics://games/foo/1")))
        assertEquals(R.id.editions_overview, main.navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }
}
