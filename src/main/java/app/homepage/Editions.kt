/*
 * Holds one home carousel with the same fields as Comics: the Carousel fields plus an optional
 * detail-page title and integer tags.
 */
package app.homepage

import app.puzzle3.CarouselShape
import app.theme4.HomeItem

data class Editions(
        override val title: String,
        override val callToAction: String?,
        val detailPageTitle: String?,
        override val viewType: CarouselShape,
        override val trackingId: String?,
        override val items: List<HomeItem>,
        val tags: List<Int>
) : Carousel()
