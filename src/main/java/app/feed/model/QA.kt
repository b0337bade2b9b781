/*
 * Question-and-answer card data with button text and untyped tags; only id and tags are non-null.
 */
package app.feed.model

data class QA(
    val id: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Any>,
    val title: String?,
    val trackingId: String?,
    val category: String?,
    val images: List<DiscoverImage>?,
    val buttonText: String?,
    val question: String?,
    val answer: String?
) : ClaimDetails() {
    /**
     * The owner name is trackingId, possibly null.
     */
    override fun getOwnerName() = trackingId
}
