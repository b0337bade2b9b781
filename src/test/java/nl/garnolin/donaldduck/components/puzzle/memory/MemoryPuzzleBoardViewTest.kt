/*
 * Checks MemoryPuzzleBoardView once it is bound to a 4x4 grid of contents. The board should lay
 * out one child per cell, report its board size to the size callback, and map an ACTION_UP to the
 * row and column under the finger.
 */
package nl.garnolin.donaldduck.components.puzzle.memory

import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import app.piece.Content
import app.piece.EmptyContent
import app.piece.Piece
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemoryPuzzleBoardViewTest {
    @Test
    fun aTapTurnsThePieceUnderTheFinger() {
        val board = MemoryPuzzleBoardView(ApplicationProvider.getApplicationContext(), null)
        board.measure(800, 800)
        board.layout(0, 0, 800, 800)
        // Builds a 4x4 grid whose bottom-right cell is EmptyContent and whose other fifteen cells
        // are Piece entries with distinct front URIs; 16 children are expected, so the empty cell
        // also gets a child.
        val items: List<List<Content>> = List(4) { row ->
            List(4) { col -> if (row == 3 && col == 3) EmptyContent else Piece("file:///front$row$col", null, false) }
        }
        var size = 0 to 0
        val clicks = mutableListOf<Pair<Int, Int>>()
        // The second callback records the width and height the board reports, the third records
        // each tapped cell as (row, column), and the remaining callback is left empty.
        board.bind(items, { w, h -> size = w to h }, {}, { row, col -> clicks += row to col })
        // Lays the board out again after bind, and the size callback must have fired by the time
        // size is checked below.
        board.layout(0, 0, 800, 801)
        // Pieces are capped at 160px, so the 640px board is centred with 80px around it.
        assertEquals(640 to 640, size)
        assertEquals(16, board.childCount)
        val now = SystemClock.uptimeMillis()
        // With 160px cells and an 80px margin, x 410 lies in column (410-80)/160 = 2 and y 250 in
        // row (250-80)/160 = 1, so the tap turns cell (1, 2).
        board.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 410f, 250f, 0))
        assertEquals(listOf(1 to 2), clicks)
        // A tap in the margin above the pieces turns none (Mend MemoryPuzzleBoardView.kt).
        board.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 410f, 40f, 0))
        // The second tap at y 40 falls inside the 80px top margin, so the click list is unchanged.
        assertEquals(listOf(1 to 2), clicks)
    }
}
