/*
 * Runs three game kinds through StoryController, each with its own controller but all sharing one
 * RecordedSolves, so a finished game shows up as a recorded solve time. Evbevan and zoekplaat
 * games are started from puzzle data and driven by taps in 0 to 1 coordinates, each naming the
 * item the player is looking for. The maze is set up by assigning its phase and id, then driven by
 * arrivals at segments and a chosen move. Each test closes its controller at the end.
 */
package app.statemachine

import app.comic.model.Coordinate
import app.database.RecordedSolves
import app.game.SaveStore
import app.maze2.Maze
import app.maze2.MazeDestination
import app.maze2.MazeNode
import evbevan.EvbevanArea
import evbevan.EvbevanItem
import geometry.Segment
import events2.Finished
import events2.Playing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mazeui.MazeAtNodeState
import mazeui.MazeCompletedState
import mazeui.MazeMoving
import mazeui.MazeMovingState
import nl.garnolin.donaldduck.domain.info.Direction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.text.ClosableScope
import zoekplaat.HiddenObject
import zoekplaat.Spot
import zoekplaat.ZoekplaatPuzzle

/** Evbevan (sayings), zoekplaat (hidden objects) and maze games, as StoryController runs them. */
@RunWith(RobolectricTestRunner::class)
class StoryControllerTest {
    private val results = RecordedSolves()
    /**
     * A new scope is made for each game, since each controller is closed at the end of its test.
     */
    private fun scope() = ClosableScope(Dispatchers.Default, Dispatchers.IO)
    /**
     * Shorthand for a point in the 0 to 1 space that areas, spots and taps share.
     */
    private fun c(x: Float, y: Float) = Coordinate(x, y)

    @Test
    fun evbevanSayingsAreFoundOnlyWhenSelected() = runBlocking {
        val shown = mutableListOf<Pair<String, Boolean>>()
        val selected = mutableListOf<Any>()
        val game = StoryController(results, SaveStore(), scope(), 1)
        val puzzle = EvbevanItem("e1", "uri", "end", "Sayings", listOf(
            EvbevanArea(c(0.1f, 0.1f), c(0.2f, 0.2f), "short", "m1", false),
            EvbevanArea(c(0.5f, 0.5f), c(0.6f, 0.6f), "the longer one", "m2", false)), null)
        // The returned state flow is read after each tap to follow progress.
        val state = game.startEvbevan("e1", puzzle, false)
        // A tap on another saying than the selected one only selects it.
        game.onEvbevanTap(0.15f, 0.15f, "the longer one", { t, _, new -> shown += t to new }, { selected += it })
        assertEquals(1, selected.size)
        assertEquals(0, (state.value as Playing).foundDifferences)
        // The tap is inside the longer saying's area with that saying named, so one is found, but
        // the game is not yet solved.
        game.onEvbevanTap(0.55f, 0.55f, "the longer one", { t, _, new -> shown += t to new }, { selected += it })
        assertEquals(1, (state.value as Playing).foundDifferences)
        assertNull(results.solvedTime("e1"))
        // Finding the last saying finishes the game and records a solve time for e1.
        game.onEvbevanTap(0.15f, 0.15f, "short", { t, _, new -> shown += t to new }, { selected += it })
        assertTrue(state.value is Finished)
        // Each found saying is reported once with its text and a true flag, in the order found;
        // the first, unmatched tap reported nothing.
        assertEquals(listOf("the longer one" to true, "short" to true), shown)
        assertNotNull(results.solvedTime("e1"))
        game.close()
    }

    @Test
    fun zoekplaatObjectIsFoundWhenAllItsSpotsAre() = runBlocking {
        val game = StoryController(results, SaveStore(), scope(), 0)
        val puzzle = ZoekplaatPuzzle(listOf(
            HiddenObject("hat", listOf(Spot(c(0.1f, 0.1f), c(0.2f, 0.2f), false))),
            HiddenObject("cat", listOf(Spot(c(0.5f, 0.5f), c(0.6f, 0.6f), false), Spot(c(0.7f, 0.7f), c(0.8f, 0.8f), false)))))
        val state = game.startZoekplaat("z1", puzzle, false)
        // A miss callback that does nothing.
        val noMiss = feedback.MissFeedback { }
        // A spot of another object than the one asked for does not count.
        game.onZoekplaatTap(0.55f, 0.55f, "hat", {}, noMiss)
        assertEquals(0, game.foundCount())
        game.onZoekplaatTap(0.15f, 0.15f, "hat", {}, noMiss)
        // This is one of cat's two spots, so cat is not found yet and the count stays at one for
        // hat.
        game.onZoekplaatTap(0.55f, 0.55f, "cat", {}, noMiss)
        assertEquals(1, game.foundCount())
        assertTrue(state.value is app.playback6.Playing)
        // cat's second spot completes that object and finishes the game.
        game.onZoekplaatTap(0.75f, 0.75f, "cat", {}, noMiss)
        assertTrue(state.value is app.playback6.Finished)
        assertNotNull(results.solvedTime("z1"))
        game.close()
    }

    @Test
    fun mazeWalksTheCorridorToTheEnd() = runBlocking {
        val nodes = arrayListOf(
            MazeNode("S", "start", c(0f, 0f), c(0.1f, 0f), listOf(MazeDestination("T", Direction.EAST))),
            MazeNode("T", "transition", c(0.1f, 0f), c(0.2f, 0f), listOf(MazeDestination("S", Direction.WEST), MazeDestination("E", Direction.EAST))),
            MazeNode("E", "end", c(0.2f, 0f), c(0.3f, 0f), listOf(MazeDestination("T", Direction.WEST))))
        // This constructor takes no save store, and the maze is then configured through the
        // controller's public fields.
        val game = StoryController(results, scope())
        game.phaseOrMaze = Maze("m1", "maze", "avatar", "avatar-wrong", "Well done", nodes, linkedMapOf(), "Maze", null)
        game.gameId = "m1"
        // Arriving on the start node's segment places the game at node S.
        game.arriveAt(Segment(c(0f, 0f), c(0.1f, 0f)))
        // From the start only the ways the node offers can be taken.
        assertEquals(listOf(Direction.EAST), (game.state.value as MazeAtNodeState).directions)
        game.startMazeTimer()
        // The reported path runs S, T, E, so the move goes on past T to the end node.
        game.setMazePhase(MazeMoving("S", Direction.EAST))
        assertEquals(listOf("S", "T", "E"), (game.state.value as MazeMovingState).path.map { it.id })
        // Arriving on E's segment completes the maze with the maze's end text.
        game.arriveAt(Segment(c(0.2f, 0f), c(0.3f, 0f)))
        assertEquals("Well done", (game.state.value as MazeCompletedState).endText)
        assertNotNull(results.solvedTime("m1"))
        // The maze timer job started earlier is cancelled on completion.
        assertTrue(game.job!!.isCancelled)
        game.close()
    }
}
