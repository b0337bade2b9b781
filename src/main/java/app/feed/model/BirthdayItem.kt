/*
 * Holds a feed entry's text, images, click area type and tags as a ClaimDetails; getOwnerName
 * returns the nullable trackingId.
 */
package app.feed.model

import target.ClickAreaType

data class BirthdayItem(
    val id: String,
    val tags: List<Int>,
    val title: String?,
    val trackingId: String?,
    val category: String?,
    val content: String?,
    val images: List<DiscoverImage>?,
    val contentType: ClickAreaType?,
    val buttonText: String?,
    val callToAction: String?
) : ClaimDetails() {

    override fun getOwnerName() = trackingId

}
