/*
 * Poll card data: category is required, question and images are optional, and answer options are a
 * ClaimInfo list.
 */
package app.feed.model

data class PollItem(
    val id: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Int>,
    val title: String?,
    val trackingId: String?,
    val category: String,
    val images: List<DiscoverImage>?,
    val question: String?,
    val answerOptions: List<ClaimInfo>
) : ClaimDetails() {
    /**
     * The owner name is the nullable tracking id.
     */
    override fun getOwnerName() = trackingId
}
