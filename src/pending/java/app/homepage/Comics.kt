package app.homepage

import app.puzzle3.CarouselViewType

/**
 * Unlike Followed, carries its own call to action, detail title and tags.
 */
data class Comics(
        override val title: String,
        override val callToAction: String?,
        val detailPageTitle: String?,
        override val viewType: CarouselViewType,
        override val trackingId: String?,
        override val items: List<Card>,
        val tags: List<Tag>
) : Carousel()
