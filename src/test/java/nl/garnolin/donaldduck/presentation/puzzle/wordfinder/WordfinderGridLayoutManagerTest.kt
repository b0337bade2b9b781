/*
 * Checks WordfinderGridLayoutManager on the real fragment_wordfinder layout inside a bare
 * Robolectric activity. A nine-letter adapter and a three-column manager are attached, and the
 * root is laid out at a fixed width. The test then reads back the cell, grid and border sizes.
 * Last, it hides the timer label and checks that the grid no longer shows.
 */
package nl.garnolin.donaldduck.presentation.puzzle.wordfinder

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentWordfinderBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WordfinderGridLayoutManagerTest {
    /**
     * Adapter of one plain TextView per character of letters, so its item count is the string's
     * length: nine for both grids below.
     */
    private class Letters(val letters: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = letters[position].toString()
        }
        override fun getItemCount() = letters.length
    }

    /**
     * Measures the root at exactly width by 800 pixels, lays it out at that size and idles the
     * main looper, so work posted during layout runs before the assertions.
     */
    private fun layOut(root: View, width: Int) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, 800)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cellsAreSquareAndTheGridAndItsBorderFitThem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(R.layout.fragment_wordfinder)
        val binding = FragmentWordfinderBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        binding.grid.layoutManager = WordfinderGridLayoutManager(activity, 3, binding)
        binding.grid.adapter = Letters("CATXOXDOG")
        // 310 wide: cells of 103, a grid of 309 and a border 2dp wider.
        layOut(binding.root, 310)
        // The sizes are read only after a second measure and layout pass at the same width.
        layOut(binding.root, 310)
        assertEquals(9, binding.grid.childCount)
        for (i in 0 until 9) {
            val cell = binding.grid.getChildAt(i)
            assertEquals(103, cell.width)
            assertEquals(103, cell.height)
        }
        assertEquals(309, binding.grid.width)
        assertEquals(309, binding.grid.height)
        assertEquals(311, binding.gridBackground.width)
        // The grid shows only while the timer label does.
        binding.timerLabel.visibility = View.GONE
        // Setting a fresh adapter makes the grid go through layout again, this time with the label
        // gone.
        binding.grid.adapter = Letters("CATXOXDOC")
        layOut(binding.root, 310)
        assertFalse(binding.grid.visibility == View.VISIBLE)
    }
}
