/*
 * Holds a carousel built from just a title, shape, tracking id and items.
 */
package app.homepage

import app.puzzle3.CarouselShape
import app.theme4.HomeItem

data class Followed(
        override val title: String,
        override val viewType: CarouselShape,
        override val trackingId: String?,
        override val items: List<HomeItem>
) : Carousel() {
    /**
     * Fixed, so this carousel never offers a call to action.
     */
    override val callToAction: String? = null
}
