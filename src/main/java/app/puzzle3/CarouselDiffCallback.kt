/*
 * Tells DiffUtil that two carousel entries are the same item when their wrapped ids match, and
 * that their content is equal when the entries are equal.
 */
package app.puzzle3

import androidx.recyclerview.widget.DiffUtil
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import app.theme4.SkeletonItem

object CarouselDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        if (oldItem is HomeItemWrapper && newItem is HomeItemWrapper) {
            return (oldItem.item as DuckCarouselViewItem).id == (newItem.item as DuckCarouselViewItem).id
        }
        // A wrapper never matches a skeleton, and any two skeletons count as the same.
        return (oldItem is SkeletonItem) && (newItem is SkeletonItem)
    }

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return oldItem == newItem
    }
}
