/*
 * Tells DiffUtil that two reader items are the same entry when id and position match, and
 * unchanged only when fully equal.
 */
package app.coroutines4

import androidx.recyclerview.widget.DiffUtil

object ItemDiffCallback : DiffUtil.ItemCallback<ReaderViewItem>() {

    override fun areContentsTheSame(oldItem: ReaderViewItem, newItem: ReaderViewItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ReaderViewItem, newItem: ReaderViewItem): Boolean {
        return oldItem.id == newItem.id && oldItem.position == newItem.position
    }
}
