/*
 * Computes per-item grid offsets from two dimen resources, resolved on every call: horizontal
 * offsets depend on whether the item sits in the first column, vertical ones on whether it is in
 * the first or last row.
 */
package app.ui.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.style.R
import kotlin.math.roundToInt

// spacing: what the cards pass (7 for their answers); the margins come from the dimens below.
internal class GridSpacingDecoration(spacing: Int, private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {
    private val horizontalMargin = R.dimen.default_horizontal_margin
    private val verticalMargin = R.dimen.default_vertical_margin

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Index of the last item; 0 with no adapter, -1 for an empty one.
        val count = parent.adapter?.itemCount?.minus(1) ?: 0
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val row = position / spanCount
        // Example: 7 items in 3 columns give count 6 and last row 2, so only position 6 gets the
        // bottom margin.
        val lastRowPosition = count / spanCount
        val spanLeft = position == 0 || position % spanCount == 0
        if (spanCount == 1) {
            outRect.right = view.context.resources.getDimension(horizontalMargin).roundToInt()
            outRect.left = view.context.resources.getDimension(horizontalMargin).roundToInt()
        } else {
            // With a 16 px margin the first column gets left 16 and right 8, while the other
            // columns get left 0 and right 16.
            outRect.right = view.context.resources.getDimension(horizontalMargin).roundToInt() / (if (spanLeft) 2 else 1)
            outRect.left = if (spanLeft) view.context.resources.getDimension(horizontalMargin).roundToInt() else 0
        }
        val verticalSpacing = when {
            // First row: no top offset with includeEdge, a full margin otherwise; later rows get
            // half.
            row == 0 && includeEdge -> 0
            row == 0 -> view.context.resources.getDimension(verticalMargin).roundToInt()
            else -> view.context.resources.getDimension(verticalMargin).roundToInt() / 2
        }
        outRect.top = verticalSpacing
        val bottom = when {
            row == lastRowPosition -> view.context.resources.getDimension(verticalMargin).roundToInt()
            else -> 0
        }
        outRect.bottom = bottom
    }
}
