package app.puzzle.shuffle

import android.graphics.Bitmap
import app.database.PuzzleEventSource
import app.game.model.Direction
import app.game.model.Empty
import app.game.model.Finished
import app.game.model.Piece
import app.game.model.Playing
import app.game.model.Ready
import puzzle.PuzzleDifficulty
import puzzle.PuzzleSize
import ui.shuffle.ShuffleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.text.ClosableScope

@RunWith(RobolectricTestRunner::class)
class PuzzleShuffleControllerTest {
    @Test
    fun shuffleThenSlideBackSolves() = runBlocking {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val results = PuzzleEventSource()
        val controller = PuzzleShuffleController(results, ClosableScope(Dispatchers.Default, Dispatchers.IO))
        controller.puzzleId = "shuffle-1"
        controller.rowCount = 2
        controller.columnCount = 2
        controller.shuffleTotal = 1
        // Solved order: the empty cell first, then the pieces by id.
        controller.grid = listOf(listOf(null, Piece(1, bitmap)), listOf(Piece(2, bitmap), Piece(3, bitmap)))
        controller.setState(Empty)
        controller.shuffleStep()
        var finished = false
        controller.saveIfSolved { finished = true }
        controller.saveIfSolved { finished = true }
        assertTrue(controller.stateFlow.value is Playing)
        val moved = controller.grid[0][0]!!.id
        // A shuffled board is not solved.
        controller.saveIfSolved { finished = true }
        assertFalse(finished)
        assertNull(results.solvedTime("shuffle-1"))
        // Sliding the moved piece back into the empty cell solves the puzzle.
        controller.moveTile(moved, if (moved == 1) Direction.RIGHT else Direction.DOWN)
        controller.saveIfSolved { finished = true }
        assertTrue(finished)
        assertEquals(1, (controller.stateFlow.value as Finished).moves)
        assertNotNull(results.solvedTime("shuffle-1"))
        controller.close()
    }

    @Test
    fun createCutsTilesAndShufflesThemAll() = runBlocking {
        val controller = PuzzleShuffleController(PuzzleEventSource(), ClosableScope(Dispatchers.Default, Dispatchers.IO))
        controller.create(Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888), ShuffleItem("s-2", "img", null, null, null), PuzzleDifficulty.MEDIUM, PuzzleSize(3, 2))
        val ready = controller.stateFlow.value as Ready
        assertEquals(listOf(null, 1, 2, 3, 4, 5), controller.grid.flatten().map { it?.id })
        assertEquals(30 to 30, controller.grid[1][2]!!.bitmap.let { it.width to it.height })
        assertEquals(2, ready.board.size)
        // MEDIUM shuffles two moves a tile: 12 moves, none counted, then solving starts.
        controller.shuffleStep()
        while (controller.stateFlow.value !is Playing) controller.saveIfSolved { }
        assertEquals(0, controller.moveCount)
        assertEquals((1..5).toSet(), controller.grid.flatten().mapNotNull { it?.id }.toSet())
        controller.close()
    }
}
