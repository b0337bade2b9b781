/*
 * Holds a question with its answer options, typed as ClaimRecord, plus text, tags and images;
 * getOwnerName returns trackingId.
 */
package app.feed.model

/**
 * Quiz feed item.
 */
data class QuizItem(
    val id: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Int>,
    val title: String?,
    val trackingId: String?,
    val category: String?,
    val images: List<DiscoverImage>?,
    val question: String?,
    val answerOptions: List<ClaimRecord>
) : ClaimDetails() {

    override fun getOwnerName() = trackingId

}
