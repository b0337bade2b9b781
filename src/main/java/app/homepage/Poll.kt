/*
 * Holds a poll homepage card with its question and PollAnswers and maps it onto the HomeCard
 * accessors; subtitle, description and buttonText always return null.
 */
package app.homepage

import app.poll.PollAnswers

data class Poll(
    val id: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Any?>,
    val title: String,
    val trackingId: String?,
    val images: List<HomepageViewImage>?,
    val question: String?,
    val answers: PollAnswers,
) : HomeCard() {
    override fun id(): String = id
    /**
     * title is non-null here but returned as String? to fit HomeCard.
     */
    override fun title(): String? = title
    override fun subtitle(): String? = null
    override fun description(): String? = null
    override fun callToAction(): String? = callToAction
    override fun buttonText(): String? = null
    override fun detailPageTitle(): String? = detailPageTitle
    override fun trackingId(): String? = trackingId
    override fun tags(): List<Any?> = tags
    override fun images(): List<Any?>? = images

    /**
     * toString labels it PollCard and adds question and answers, which no HomeCard accessor
     * exposes.
     */
    override fun toString(): String =
        "PollCard(id=$id, callToAction=$callToAction, detailPageTitle=$detailPageTitle, tags=$tags, " +
            "title=$title, trackingId=$trackingId, images=$images, question=$question, answers=$answers)"
}
