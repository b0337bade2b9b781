/*
 * Carousel of home items with a title, shape and tracking id.
 */
package app.homepage

import app.puzzle3.CarouselShape
import app.theme4.HomeItem

data class MostRead(
    override val title: String,
    override val viewType: CarouselShape,
    override val trackingId: String?,
    override val items: List<HomeItem>
) : Carousel() {
    /**
     * A most-read carousel never has a call to action.
     */
    override val callToAction: String? = null
}
