/*
 * RecyclerView decoration that adds half the default horizontal margin after each item except the
 * last one. The gap goes on the left in right-to-left layouts and on the right otherwise.
 */
package ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.style.R
import androidx.recyclerview.widget.RecyclerView.State
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

internal class HalfMarginItemDecoration : ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        val context = view.context
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // count is the last adapter index: with 5 items it is 4, so positions 0 to 3 get the gap.
        // With no adapter it is 0.
        val count = adapter?.itemCount?.let { it - 1 } ?: 0
        // The last item gets no spacing after it
        if (position == count) {
            return
        }
        // In right-to-left layouts the trailing side is the left, so the gap goes there.
        if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = context.resources.getDimension(R.dimen.default_horizontal_margin_half).toInt()
        } else {
            outRect.right = context.resources.getDimension(R.dimen.default_horizontal_margin_half).toInt()
        }
    }
}
