package app.feed.model

/**
 * Quiz feed item.
 */
data class QuizItem(
    val id: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Tag>,
    val title: String?,
    val trackingId: String?,
    val category: String?,
    val images: List<URL>?,
    val question: String?,
    val answerOptions: List<Answer>
) : ClaimDetails() {

    /**
     * The owner name is the tracking id, so it is null without one.
     */
    override val ownerName get() = trackingId

}
