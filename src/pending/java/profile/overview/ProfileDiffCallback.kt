package profile.overview

import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import app.theme4.SkeletonItem
import r8.b_2

object ProfileDiffCallback : b_2<HomeItem>() {

    override fun a(oldItem: HomeItem, newItem: HomeItem) =
        oldItem == newItem

    /**
     * Wrappers match by their wrapped item, any two skeletons match, and every other pair never
     * matches.
     */
    override fun b(oldItem: HomeItem, newItem: HomeItem) =
        when {
            oldItem is HomeItemWrapper && newItem is HomeItemWrapper -> oldItem.item == newItem.item
            else -> oldItem is SkeletonItem && newItem is SkeletonItem
        }
}
