/*
 * Drives WordFinderTouchListener on a real RecyclerView: a 3-column grid of nine 100×100 letter
 * cells laid out in 300×300 px. A touch at (x, y) therefore falls in row y/100 and column x/100.
 * Synthetic MotionEvents play the finger, and the callbacks record each reported (row, column,
 * letter) and count selection ends. The test checks three things: a drag reports each cell once in
 * order, its lift gives one finish call, and a next drag starting on the last cell reports that
 * cell again.
 */
package ui.wordfinder

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.WordfinderViewItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.text.ColorValue
import view.theme.WordFinderCallbacks

@RunWith(RobolectricTestRunner::class)
class WordFinderTouchListenerTest {
    /**
     * Row-major, with index i at row i/3 and column i%3: row 0 is CAT, row 1 XOX, row 2 DOG.
     */
    private val items = "CATXOXDOG".mapIndexed { i, c -> WordfinderViewItem(i, c.toString(), false, false, ColorValue(0)) }

    /**
     * Gives every cell a fixed 100×100 TextView, so the grid's geometry is known to the touch
     * coordinates.
     */
    private class Cells(val items: List<WordfinderViewItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].letter
        }
        override fun getItemCount() = items.size
    }

    @Test
    fun aDragAcrossTheGridReportsEachLetterOnceAndThenTheEndOfTheSelectionAndTheNextDragFromItsFirstCell() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val selected = mutableListOf<Triple<Int, Int, String>>()
        var finished = 0
        val callbacks = object : WordFinderCallbacks {
            // Matches the GridLayoutManager's span of 3 below.
            override val columnCount = 3
            override val letterSelectionListener = WordFinderCallbacks.LetterSelectionListener { r, c, l -> selected += Triple(r, c, l) }
            // The lambda ends in Unit so it fits the property's function type.
            override val onSelectionFinished = { finished++; Unit }
            override fun getItem(position: Int): Any = items[position]
        }
        val grid = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = Cells(items)
            addOnItemTouchListener(WordFinderTouchListener(activity, callbacks))
        }
        activity.setContentView(grid)
        // Measured and laid out by hand so the cells have bounds before any touch event arrives.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 300, 300)

        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        // (50, 150) lands in row 1, column 0, the X at index 3.
        touch(MotionEvent.ACTION_DOWN, 50f, 150f)
        // Row 1 from left to right, lingering on the middle cell: each cell is told once.
        for (x in listOf(50f, 150f, 160f, 250f)) touch(MotionEvent.ACTION_MOVE, x, 150f)
        touch(MotionEvent.ACTION_UP, 250f, 150f)

        // x 150 and 160 both fall in column 1, so O is reported once.
        assertEquals(listOf(Triple(1, 0, "X"), Triple(1, 1, "O"), Triple(1, 2, "X")), selected)
        assertEquals(1, finished)

        // A next drag that starts on the cell where the last one ended is told from that cell.
        selected.clear()
        // (250, 150) is row 1, column 2, the cell where the first drag ended.
        touch(MotionEvent.ACTION_DOWN, 250f, 150f)
        // y 250 moves down to row 2, column 2, the G at index 8.
        for (y in listOf(150f, 250f)) touch(MotionEvent.ACTION_MOVE, 250f, y)
        touch(MotionEvent.ACTION_UP, 250f, 250f)
        // The X at (1, 2) is reported again as the first cell of the new drag.
        assertEquals(listOf(Triple(1, 2, "X"), Triple(2, 2, "G")), selected)
    }
}
