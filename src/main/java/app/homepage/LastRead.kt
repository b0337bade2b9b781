/*
 * Carousel of home items with a title, shape, tracking id, optional call to action and detail page
 * title.
 */
package app.homepage

import app.puzzle3.CarouselShape
import app.theme4.HomeItem

data class LastRead(
    override val title: String,
    override val callToAction: String?,
    val detailPageTitle: String?,
    override val viewType: CarouselShape,
    override val trackingId: String?,
    override val items: List<HomeItem>
) : Carousel()
