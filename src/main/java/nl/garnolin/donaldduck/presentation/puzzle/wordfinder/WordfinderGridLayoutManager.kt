/*
 * Forces the letter grid into squares: every layout-params check sizes each cell to the width
 * divided by the column count, then sizes the grid and its border background to match. It also
 * shows both only while the timer label is visible.
 */
package nl.garnolin.donaldduck.presentation.puzzle.wordfinder

import android.content.Context
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.databinding.FragmentWordfinderBinding
import kotlin.math.roundToInt

internal class WordfinderGridLayoutManager(
    context: Context,
    private val spanCount: Int,
    private val binding: FragmentWordfinderBinding
) : GridLayoutManager(context, spanCount) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Integer division drops the remainder: width 1000 with 9 columns gives 111-pixel cells
        // and a 999-pixel grid.
        val horizontalSize = width /
            spanCount //force squares by dividing width by spancount
        // The background is the grid plus 2dp at the system density, so with density 3 a 999 grid
        // gets a 1005 background.
        val borderSize = horizontalSize * spanCount + (2 * Resources.getSystem().displayMetrics.density).roundToInt()

        // Setting layout params requests a new layout, so sizes are only written when they differ.
        if (binding.grid.width != horizontalSize * spanCount) {
            binding.grid.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = horizontalSize * spanCount
                height = horizontalSize * spanCount
            }
        }
        if (binding.gridBackground.width != borderSize) {
            binding.gridBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = borderSize
                height = borderSize
            }
        }
        lp?.height = horizontalSize
        lp?.width = horizontalSize
        binding.grid.isVisible = binding.timerLabel.isVisible
        binding.gridBackground.isVisible = binding.timerLabel.isVisible
        // Every params object is accepted once it has been resized to a square cell.
        return true
    }
}
