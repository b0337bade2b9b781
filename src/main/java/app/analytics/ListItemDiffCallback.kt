/*
 * Tells DiffUtil which home list entries match: wrapped entries match when their
 * CollectionViewItem ids are equal, skeleton placeholders all match one another, and contents
 * compare with equals.
 */
package app.analytics

import androidx.recyclerview.widget.DiffUtil
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import app.theme4.SkeletonItem

object ListItemDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        // A wrapper paired with a non-wrapper, or any other HomeItem type, falls to the skeleton
        // check and gives false.
        return if (oldItem is HomeItemWrapper && newItem is HomeItemWrapper) {
            // Throws ClassCastException if a wrapper holds anything but a CollectionViewItem.
            val oldEntry = oldItem.item as CollectionViewItem
            val newEntry = newItem.item as CollectionViewItem

            oldEntry.id == newEntry.id
        } else oldItem is SkeletonItem && newItem is SkeletonItem
    }

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return (oldItem == newItem)
    }
}
