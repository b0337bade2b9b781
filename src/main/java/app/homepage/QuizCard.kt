package app.homepage

import app.homepage.discover.Card
import quiz.answers.DuckQuizAnswers

data class QuizCard(
    override val id: String,
    override val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Int>,
    override val title: String?,
    override val trackingId: String?,
    val images: List<HomepageViewImage>?,
    val question: String?,
    val answers: DuckQuizAnswers,
) : HomeCard(), Card {

    // Its category, as the discover delegate opens it from the title bar: its detail page's title
    // (else its own) and its tags.
    override val categoryTitle: String? get() = detailPageTitle ?: title
    override val categoryIds: List<Int> get() = tags

    /**
     * Quiz cards have no subtitle, description or button text; those always return null.
     */
    override fun id(): String = id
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
     * Returns a new card with only the answers replaced; this card is left unchanged.
     */
    fun withAnswers(answers: DuckQuizAnswers) = copy(answers = answers)
}
