/*
 * Holds one home carousel: the Carousel fields plus an optional detail-page title and a list of
 * integer tags.
 */
package app.homepage

import app.puzzle3.CarouselShape
import app.theme4.HomeItem

data class Comics(
        override val title: String,
        override val callToAction: String?,
        val detailPageTitle: String?,
        override val viewType: CarouselShape,
        override val trackingId: String?,
        override val items: List<HomeItem>,
        val tags: List<Int>
) : Carousel()
