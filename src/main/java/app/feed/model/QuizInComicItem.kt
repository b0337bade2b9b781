/*
 * Quiz card data where the question is required, while tags, images and answer options are
 * untyped.
 */
package app.feed.model

data class QuizInComicItem(
    val id: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Any>,
    val title: String?,
    val trackingId: String?,
    val category: String?,
    val images: ArrayList<Any>,
    val question: String,
    val answerOptions: List<Any>
) : ClaimDetails() {
    /**
     * The owner name is trackingId, possibly null.
     */
    override fun getOwnerName() = trackingId
}
