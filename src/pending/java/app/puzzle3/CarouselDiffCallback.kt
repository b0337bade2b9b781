package app.puzzle3

import androidx.recyclerview.widget.DiffUtil
import nl.garnolin.donaldduck.common.DeferredListItem
import app.theme4.SkeletonItem

/**
 * Every Item must wrap a DuckCarouselViewItem, because any other value fails the cast. Two items
 * are the same row when their ids match. Any skeleton matches any other skeleton, and an item
 * never matches a skeleton.
 */
object CarouselDiffCallback : DiffUtil.ItemCallback<DeferredListItem>() {
    override fun areItemsTheSame(oldItem: DeferredListItem, newItem: DeferredListItem): Boolean {
        if (oldItem is DeferredListItem.Item<*> && newItem is DeferredListItem.Item<*>) {
            return (oldItem.value as DuckCarouselViewItem).id == (newItem.value as DuckCarouselViewItem).id
        }
        return (oldItem is SkeletonItem) && (newItem is SkeletonItem)
    }

    override fun areContentsTheSame(oldItem: DeferredListItem, newItem: DeferredListItem): Boolean {
        // Any difference that equals reports rebinds the row.
        return oldItem == newItem
    }
}
