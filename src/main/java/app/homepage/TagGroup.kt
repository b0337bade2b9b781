/*
 * Carousel of home items that also holds tag strings, an optional call to action and a detail page
 * title.
 */
package app.homepage

import app.puzzle3.CarouselShape
import app.theme4.HomeItem

data class TagGroup(
    override val title: String,
    override val callToAction: String?,
    val detailPageTitle: String?,
    override val viewType: CarouselShape,
    override val trackingId: String?,
    override val items: List<HomeItem>,
    val tags: List<String>
) : Carousel()
