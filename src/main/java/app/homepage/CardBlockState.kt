/*
 * Holds a question-and-answer homepage card with an expanded flag and exposes its fields through
 * the HomeCard accessors.
 */
package app.homepage

data class CardBlockState(
    val id: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Any?>,
    val title: String?,
    val trackingId: String?,
    val buttonText: String?,
    val images: List<HomepageViewImage>?,
    val question: String?,
    val answer: String?,
    val isExpanded: Boolean
) : HomeCard() {
    override fun id(): String = id
    override fun title(): String? = title
    /**
     * Subtitle and description have no backing fields here, so HomeCard callers always get null
     * for this card.
     */
    override fun subtitle(): String? = null
    override fun description(): String? = null
    override fun callToAction(): String? = callToAction
    override fun buttonText(): String? = buttonText
    override fun detailPageTitle(): String? = detailPageTitle
    override fun trackingId(): String? = trackingId
    override fun tags(): List<Any?> = tags
    override fun images(): List<Any?>? = images

    /**
     * toString labels the card QaCard and includes question, answer and isExpanded, which no
     * HomeCard accessor exposes.
     */
    override fun toString(): String =
        "QaCard(id=$id, callToAction=$callToAction, detailPageTitle=$detailPageTitle, tags=$tags, " +
            "title=$title, trackingId=$trackingId, buttonText=$buttonText, images=$images, " +
            "question=$question, answer=$answer, isExpanded=$isExpanded)"
}
