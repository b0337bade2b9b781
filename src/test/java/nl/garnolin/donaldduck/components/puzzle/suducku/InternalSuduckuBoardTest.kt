/*
 * Drives InternalSuduckuBoard through raw touch events and its easy mode. The test assigns a 6x6
 * board of items and feeds taps to onTouchEvent. It expects onValueChanged to fire only when a
 * gesture starts and ends on the same cell. Easy mode should then colour option views, which are
 * looked up by item id as a tag, red or green.
 */
package nl.garnolin.donaldduck.components.puzzle.suducku

import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.cyvovia.SuduckuOptionView
import app.items.GeneratedItem
import app.items.UserItem
import items.BoardItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import nl.garnolin.donaldduck.style.R

@RunWith(RobolectricTestRunner::class)
class InternalSuduckuBoardTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Builds a single-pointer event with equal down and event times and hands it straight to
     * onTouchEvent, so view dispatch is bypassed.
     */
    private fun touch(board: InternalSuduckuBoard, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        board.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun aTapOnACellClearsItAndEasyModeColoursWrongEntries() {
        val parent = FrameLayout(context)
        val board = InternalSuduckuBoard(context, null)
        // Hosting the board in a 600x600 FrameLayout and laying out the parent gives a 600px
        // board, and so 100px cells on the 6x6 grid.
        parent.addView(board, FrameLayout.LayoutParams(600, 600))
        parent.measure(600, 600)
        parent.layout(0, 0, 600, 600)
        var nextId = 0
        // This anonymous BoardItem fills blank cells. Each one takes the next value of the shared
        // counter as its id, so ids stay unique across all item kinds and can serve as view tags.
        val empty = { object : BoardItem() { val itemId = nextId++; override fun getId() = itemId } }
        board.items = List(6) { row ->
            List(6) { col ->
                when {
                    // This is the only UserItem, at row 0, column 1, and easy mode is expected to
                    // mark it red below.
                    row == 0 && col == 1 -> UserItem(nextId++, 3, "file:///none", false)
                    // Column 0 holds GeneratedItem entries whose third argument is row + 1, giving
                    // 1 to 6 down the column.
                    col == 0 -> GeneratedItem("file:///none", nextId++, row + 1)
                    else -> empty()
                }
            }
        }
        val changes = mutableListOf<Triple<Int, Int, Int?>>()
        // Each change is recorded as (row, column, value), where a null value means the cell was
        // cleared.
        board.onValueChanged = { row, col, value -> changes += Triple(row, col, value) }
        // Cells are 100px: a down and up on row 2, column 4 clears that cell.
        touch(board, MotionEvent.ACTION_DOWN, 450f, 250f)
        // x 450 / 100 gives column 4 and y 250 / 100 gives row 2; the up lands on the same cell as
        // the down, so (2, 4, null) fires.
        touch(board, MotionEvent.ACTION_UP, 450f, 250f)
        // A gesture that ends on another cell changes nothing.
        touch(board, MotionEvent.ACTION_DOWN, 50f, 50f)
        // The down is in cell (0, 0) and the up in cell (5, 5); the cells differ, so no change is
        // reported.
        touch(board, MotionEvent.ACTION_UP, 550f, 550f)
        // Exactly one change overall proves the gesture that ended on another cell was ignored.
        assertEquals(listOf(Triple(2, 4, null)), changes)

        // The colours are checked right after this call, with no further layout.
        board.setEasyMode(true)
        // Option views are found by the item id as a string tag, the same id the counter assigned.
        val wrong = board.findViewWithTag<SuduckuOptionView>(board.items[0][1].id.toString())
        // The user entry's background is expected to be a ColorDrawable in red_puzzle.
        assertEquals(ContextCompat.getColor(context, R.color.red_puzzle), (wrong.binding.background.background as ColorDrawable).color)
        // A generated cell is expected in green_puzzle instead.
        val given = board.findViewWithTag<SuduckuOptionView>(board.items[1][0].id.toString())
        assertEquals(ContextCompat.getColor(context, R.color.green_puzzle), (given.binding.background.background as ColorDrawable).color)
    }
}
