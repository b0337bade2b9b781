/*
 * Holds a feed entry's text, tags and images as a ClaimDetails, reporting its optional trackingId
 * as owner name.
 */
package app.feed.model

data class AdventCalendarItem(
    val id: String,
    val tags: List<Int>,
    val title: String?,
    val trackingId: String?,
    val callToAction: String?,
    val detailPageTitle: String?,
    val category: String?,
    val content: String?,
    val images: List<DiscoverImage>?,
    val buttonText: String?
) : ClaimDetails() {

    override fun getOwnerName() = trackingId

}
