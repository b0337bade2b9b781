package app.homepage

import app.puzzle3.CarouselViewType

data class Followed(
        override val title: String,
        override val viewType: CarouselViewType,
        override val trackingId: String?,
        override val items: List<Card>
) : Carousel() {
    /**
     * Followed carousels never have a call to action; equality and hashing ignore it.
     */
    override val callToAction: String? = null
}
