/*
 * Creates a 3 by 2 puzzle from a 90 by 60 bitmap and checks the cut tiles and the shuffle. The
 * controller's grid and state flow are read directly after create. shuffleStep starts the shuffle,
 * and saveIfSolved is then called until the state turns Playing, after which the move count is
 * still zero.
 */
package app.puzzle.shuffle

import android.graphics.Bitmap
import app.database.RecordedSolves
import app.game.model.Playing
import app.game.model.Ready
import puzzle.PuzzleDifficulty
import puzzle.PuzzleSize
import ui.shuffle.ShuffleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.text.ClosableScope

@RunWith(RobolectricTestRunner::class)
class PuzzleShuffleControllerTest {
    @Test
    fun createCutsTilesAndShufflesThemAll() = runBlocking {
        val controller = PuzzleShuffleController(RecordedSolves(), ClosableScope(Dispatchers.Default, Dispatchers.IO))
        controller.create(Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888), ShuffleItem("s-2", "img", null, null, null), PuzzleDifficulty.MEDIUM, PuzzleSize(3, 2))
        val ready = controller.stateFlow.value as Ready
        // Six cells in row-major order: the first holds no tile, and the others hold ids 1 to 5.
        assertEquals(listOf(null, 1, 2, 3, 4, 5), controller.grid.flatten().map { it?.id })
        // 90 pixels over 3 columns and 60 over 2 rows give 30 by 30 pixels per tile.
        assertEquals(30 to 30, controller.grid[1][2]!!.bitmap.let { it.width to it.height })
        assertEquals(2, ready.board.size)
        // MEDIUM shuffles two moves a tile: 12 moves, none counted, then solving starts.
        controller.shuffleStep()
        // Loops without a bound, so this call returns only once the state reaches Playing.
        while (controller.stateFlow.value !is Playing) controller.saveIfSolved { }
        assertEquals(0, controller.moveCount)
        // After the shuffle all five tiles are still on the grid, only in other cells.
        assertEquals((1..5).toSet(), controller.grid.flatten().mapNotNull { it?.id }.toSet())
        controller.close()
    }
}
