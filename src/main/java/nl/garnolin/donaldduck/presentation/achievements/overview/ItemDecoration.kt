/*
 * Puts an equal gap of 8 dp on every side of each list item.
 */
package nl.garnolin.donaldduck.presentation.achievements.overview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the achievements of the overview apart. */
class ItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // dp to pixels, truncated: at density 2.75, 8 × 2.75 = 22 px.
        val space = (8 * view.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }
}
