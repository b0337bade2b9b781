package lettergrid

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.WordfinderViewItem

/**
 * The word finder's letter grid, row by row (the grid's layout manager puts them in columns):
 * each letter on its background colour (selected, part of a found word, or plain). The word finder
 * fragment makes it without arguments; the grid's touch listener reads its cells as
 * WordfinderViewItem.
 */
class WordfinderCharGridAdapter : ListAdapter<WordfinderViewItem, WordfinderCharGridAdapter.Letter>(Same) {

    class Letter(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Letter =
        // No layout params of its own: the grid's layout manager gives each cell its square size.
        Letter(TextView(parent.context).apply { gravity = Gravity.CENTER })

    override fun onBindViewHolder(holder: Letter, position: Int) {
        val item = getItem(position)
        holder.text.text = item.letter
        holder.text.setBackgroundColor(item.backgroundColor.resolve(holder.text.context))
    }

    /** The cell at [position], as the grid's touch listener reads it. */
    public override fun getItem(position: Int): WordfinderViewItem = super.getItem(position)

    private object Same : DiffUtil.ItemCallback<WordfinderViewItem>() {
        override fun areItemsTheSame(oldItem: WordfinderViewItem, newItem: WordfinderViewItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: WordfinderViewItem, newItem: WordfinderViewItem) = oldItem == newItem
    }
}
