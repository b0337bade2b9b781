package app.maze3

import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.waitFor
import analytics2.ShadowFirebaseAnalytics
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.di.DataModule
import app.di.FeatureComponent
import geometry.Segment
import kotlinx.coroutines.runBlocking
import mazeui.MazeAtNodeState
import mazeui.MazeCompletedState
import mazeui.MazeMovingState
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.info.Direction
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.home.HomeBackendServer

/**
 * The maze as its view model runs it for the puzzle id MazeActivity's graph hands its fragment
 * (the fragment and its board, DuckMazeView, wait): the maze post is loaded and shown at its start
 * node with the ways out it offers; a way the node does not offer is not taken, the one it offers
 * walks the corridor to the next node where a choice is due; the board's arrival at the end solves
 * the maze, recorded as the selected profile's COMPLETED_PUZZLE event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class MazeViewModelTest {
    private val backend = HomeBackendServer()

    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        backend.close()
        forgetAppProcess()
    }

    private fun area(name: String, type: String?, x: Double, vararg ways: Pair<String, String>) = mapOf(
        "boundX" to x, "boundY" to 0.1, "boundWidth" to 0.1, "boundHeight" to 0.1, "name" to name,
        "tags" to listOfNotNull(type), "decisions" to ways.map { mapOf("destination" to it.first, "connectorStart" to it.second) })

    @Test fun theMazeIsWalkedToItsEnd() {
        backend.addPost(mapOf(
            "id" to "m-1", "title" to "Doolhof",
            "images" to listOf(
                mapOf("id" to 1, "imageUrl" to "http://img/maze.png", "tags" to emptyList<String>()),
                mapOf("id" to 2, "imageUrl" to "http://img/duck.png", "tags" to listOf("avatar"))),
            "interactiveAreas" to listOf(
                area("S", "start", 0.0, "T" to "EAST"),
                area("T", null, 0.2, "S" to "WEST", "E" to "EAST"),
                area("E", "end", 0.4, "T" to "WEST")),
        ))
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        selectProfile(backend.baseUrl)
        val viewModel = DataModule(app, FeatureComponent(app), SavedStateHandle(mapOf("puzzleId" to "m-1")))
            .hiltViewModelMap[MazeViewModel::class.java]!!.get() as MazeViewModel

        val start = waitFor { viewModel.directionEvents.value as? MazeAtNodeState }
        assertEquals("S" to listOf(Direction.EAST), start.node.id to start.directions)
        viewModel.navigate(Direction.WEST)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(start.node, (viewModel.directionEvents.value as? MazeAtNodeState)?.node)
        viewModel.navigate(Direction.EAST)
        val move = waitFor { viewModel.directionEvents.value as? MazeMovingState }
        assertEquals(listOf("S", "T", "E"), move.path.map { it.id })

        // The board tells the game where the move ended.
        runBlocking { viewModel.session.arriveAt(Segment(move.path.last().topLeft, move.path.last().bottomRight)) }
        waitFor { viewModel.directionEvents.value as? MazeCompletedState }
        val event = runBlocking { app.profileInformationDatabase.get().customizationDao.findByTarget("m-1") }.single()
        assertEquals("COMPLETED_PUZZLE" to "p1", event.targetType to event.profileId)
        assertEquals("m-1", ShadowFirebaseAnalytics.logged.last { it.first == "maze_navigate" }.second!!.getString("puzzle_id"))
    }
}
