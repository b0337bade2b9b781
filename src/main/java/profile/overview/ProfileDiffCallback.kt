/*
 * Lets a RecyclerView diff decide whether two home items are the same entry and whether they are
 * unchanged.
 */
package profile.overview

import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import app.theme4.SkeletonItem
import androidx.recyclerview.widget.DiffUtil.ItemCallback

object ProfileDiffCallback : ItemCallback<HomeItem>() {

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem) =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem) =
        when {
            // Wrappers match on their inner item, any two skeletons match each other, and every
            // other pairing never does.
            oldItem is HomeItemWrapper && newItem is HomeItemWrapper -> oldItem.item == newItem.item
            else -> oldItem is SkeletonItem && newItem is SkeletonItem
        }
}
