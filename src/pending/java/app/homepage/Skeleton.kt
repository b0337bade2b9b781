/*
 * Placeholder carousel filled with SkeletonItem entries. It defaults to a rectangle shape and the
 * configured item limit, and has no call to action or tracking id.
 */
package app.homepage

import app.config.ItemLimits
import app.puzzle3.CarouselShape
import app.theme4.SkeletonItem

data class Skeleton(
    override val title: String,
    override val viewType: CarouselShape = CarouselShape.RECTANGLE,
    val maxItems: Int = ItemLimits.maxItems(),
    val isPost: Boolean,
) : Carousel() {
    override val callToAction: String? = null

    override val trackingId: String? = null
    /**
     * The list is filled once at construction. A maxItems of 3 gives three SkeletonItem entries,
     * and zero or a negative value gives an empty list.
     */
    override val items: ArrayList<Item> = arrayListOf<Item>().apply {
        val skeletons = (0 until maxItems).map { SkeletonItem }
        addAll(skeletons)
    }
}
