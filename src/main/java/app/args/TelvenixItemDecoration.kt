/*
 * Spaces the items of a RecyclerView: left and right are always inset, and top and bottom depend
 * on the list's orientation.
 */
package app.args

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.R
import kotlin.math.roundToInt

class TelvenixItemDecoration(private val vertical: Boolean) : RecyclerView.ItemDecoration() {
    /**
     * Both fields name the same dimension resource, so padding and offset resolve to the same
     * pixel value.
     */
    private val paddingSize = R.dimen.telvenix_padding_size
    private val paddingOffset = R.dimen.telvenix_padding_size

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val lastPosition = parent.adapter?.let { it.itemCount - 1 } ?: 0

        val isFirstItem = itemPosition == 0
        val isLastItem = itemPosition == lastPosition

        val padding = view.context.resources.getDimension(paddingSize).roundToInt()
        val offset = view.context.resources.getDimension(paddingOffset).roundToInt()

        with(outRect) {
            right = offset
            left = offset

            // In a vertical list only the first item gets top padding and only the last gets
            // bottom padding, so with three items item 1 has neither; in a horizontal list every
            // item gets both.
            if ((vertical && isFirstItem) || vertical.not()) {
                top = padding
            }

            if ((vertical && isLastItem) || vertical.not()) {
                bottom = padding
            }
        }
    }
}
