package app.ui

import androidx.recyclerview.widget.RecyclerView

/** What the homepage lists' decorations ask of a row. */
object SpanUtils {
    /** The view type of the adapter's item at [position] in [parent], -1 when there is none. */
    fun getViewType(position: Int, parent: RecyclerView): Int {
        val adapter = parent.adapter ?: return -1
        return if (position in 0 until adapter.itemCount) adapter.getItemViewType(position) else -1
    }
}
