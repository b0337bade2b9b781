/*
 * Holds a feed entry's text, images and click area type; unlike the other items here its category
 * is non-null, and getOwnerName returns trackingId.
 */
package app.feed.model

import target.ClickAreaType

/**
 * Reader feed item.
 */
data class ReaderItem(
    val id: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Int>,
    val title: String?,
    val trackingId: String?,
    val category: String,
    val content: String?,
    val images: List<DiscoverImage>?,
    val contentType: ClickAreaType?,
    val buttonText: String?
) : ClaimDetails() {

    override fun getOwnerName() = trackingId

}
