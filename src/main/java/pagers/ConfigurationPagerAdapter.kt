package pagers

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * ConfigurationPickerActivity's pages: each page, a pair of its title and content, shows its title;
 * a click hands the page to [itemHandler]; [onPagesChanged] is told each list the adapter comes to
 * hold. No line tells what a page does with [type], [isInDarkMode] or [isInLandscape], which the
 * activity reads once: they are kept as given.
 */
class ConfigurationPagerAdapter(
    val itemHandler: (Any) -> Unit,
    val type: String,
    val isInDarkMode: Boolean,
    val isInLandscape: Boolean,
    val onPagesChanged: (List<Pair<*, *>>) -> Unit,
) : ListAdapter<Pair<*, *>, RecyclerView.ViewHolder>(PageDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
        }
        return object : RecyclerView.ViewHolder(page) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = getItem(position)
        (holder.itemView as TextView).text = page.first as CharSequence
        holder.itemView.setOnClickListener { itemHandler(page) }
    }

    override fun onCurrentListChanged(previousList: List<Pair<*, *>>, currentList: List<Pair<*, *>>) {
        onPagesChanged(currentList)
    }

    private object PageDiff : DiffUtil.ItemCallback<Pair<*, *>>() {
        override fun areItemsTheSame(oldItem: Pair<*, *>, newItem: Pair<*, *>) = oldItem.first == newItem.first
        override fun areContentsTheSame(oldItem: Pair<*, *>, newItem: Pair<*, *>) = oldItem == newItem
    }
}
