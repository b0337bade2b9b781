/*
 * Lets the user drag items of a StripAdapter list to reorder them. Each move swaps the two
 * positions in a copy of the adapter's list and resubmits it, and when the drag ends the final
 * list is passed to the adapter's callback.
 */
package ui.touch

import androidx.recyclerview.widget.RecyclerView
import app.args.StripAdapter
import app.args.TaskRunnable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ReorderCallback(
    @JvmField val adapter: StripAdapter
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        // Dragging up and down only, swiping disabled
        return 196611
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val list = adapter.currentList
        val mutableList = list.toMutableList()
        // Swaps rather than shifts: moving from 0 to 1 in [A, B, C] gives [B, A, C].
        val tmp = mutableList[to]
        mutableList[to] = mutableList[from]
        mutableList[from] = tmp
        adapter.frozen = false
        adapter.submitList(mutableList, TaskRunnable(0, adapter))
        // true tells ItemTouchHelper that the move was applied.
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        when (actionState) {
            // Drag started
            2 -> {
                // frozen stays true from the start of the drag until the next move or the return
                // to idle.
                adapter.frozen = true
            }
            // Idle again
            0 -> {
                // Unfreeze adapter
                adapter.frozen = false
                val handler = adapter.callback
                val bitmaps = adapter.currentList
                handler(bitmaps)
            }
        }
    }
}
