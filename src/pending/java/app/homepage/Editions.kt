package app.homepage

import app.puzzle3.CarouselViewType

/**
 * Same shape as Comics, but an Editions never equals a Comics.
 */
data class Editions(
        override val title: String,
        override val callToAction: String?,
        val detailPageTitle: String?,
        override val viewType: CarouselViewType,
        override val trackingId: String?,
        override val items: List<Card>,
        val tags: List<Tag>
) : Carousel()
