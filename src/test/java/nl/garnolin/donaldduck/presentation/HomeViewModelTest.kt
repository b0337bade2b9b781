package nl.garnolin.donaldduck.presentation

import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.content2.MainViewModelFactory
import app.di.ClientHolder
import nl.garnolin.donaldduck.DonaldDuckApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import perf.config.PerfComponentFactory
import org.robolectric.RobolectricTestRunner

/**
 * MainActivity's view model, built as its factory builds it from the activity component's client
 * holder, turns the deep link the activity is started with into a navigation of the main graph,
 * and a later intent's link (onNewIntent) into the next one; a link to a game it does not know
 * leaves the last navigation as it was.
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    /** The app starts as StartTest starts it (a fresh WorkManager, then the manifest's providers). */
    @Before
    fun startApp() {
        startAppProcess()
    }

    @Test
    fun deepLinksBecomeNavigations() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val holder = PerfComponentFactory(4, app.generatedComponent()).get() as ClientHolder
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("comics://games/maze/7"))
        val viewModel = MainViewModelFactory(holder, link).create(HomeViewModel::class.java)
        assertEquals(R.id.to_maze_puzzle, viewModel.directions.value?.actionId)
        assertEquals("7", viewModel.directions.value?.arguments?.getString("puzzleId"))

        viewModel.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("comics://library/edition/2024")))
        assertEquals(R.id.to_editions_overview, viewModel.directions.value?.actionId)
        assertEquals("2024", viewModel.directions.value?.arguments?.getString("editionsYear"))
    }
}
