/*
 * Shows the sudoku's digit options in a RecyclerView, diffing each submitted list against the last
 * so only changed options rebind. Binding an option sets its picture, its completed check, a green
 * or white background and its tap; each committed list is then passed whole to onResourcesChanged.
 */
package resourceoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cyvovia.SuduckuOptionView
import nl.garnolin.donaldduck.style.R

/**
 * The sudoku's options (one picture per digit): a tap on one is told to [onClick]; every new list
 * shown is told to [onResourcesChanged]. The selected option has a coloured background, a
 * completed one a check mark.
 */
class SuduckuOptionsAdapter(
    private val onClick: (ResourceItem) -> Unit,
    private val onResourcesChanged: (List<ResourceItem>) -> Unit,
) : ListAdapter<ResourceItem, SuduckuOptionsAdapter.OptionHolder>(Diff) {

    class OptionHolder(val view: SuduckuOptionView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(SuduckuOptionView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val item = getItem(position)
        val view = holder.view
        view.loadImage(null, item.resource, false)
        view.updateIcon(item.isCompleted, true)
        view.binding.background.setBackgroundColor(
            view.context.getColor(if (item.isSelected) R.color.green_puzzle else R.color.white)
        )
        // The tap reports the item bound here; any change to it fails the content check below, so
        // the option rebinds and the listener gets the new item.
        view.setOnClickListener { onClick(item) }
    }

    override fun onCurrentListChanged(previousList: List<ResourceItem>, currentList: List<ResourceItem>) {
        onResourcesChanged(currentList)
    }

    private object Diff : DiffUtil.ItemCallback<ResourceItem>() {
        /**
         * Options match by picture, so toggling isSelected or isCompleted updates that option in
         * place instead of removing and inserting it.
         */
        override fun areItemsTheSame(oldItem: ResourceItem, newItem: ResourceItem) = oldItem.resource == newItem.resource

        override fun areContentsTheSame(oldItem: ResourceItem, newItem: ResourceItem) = oldItem == newItem
    }
}
