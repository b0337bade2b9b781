package app.homepage

import quiz.answers.DuckQuizAnswers

data class QuizCard(
    override val id: String,
    override val callToAction: String?,
    override val detailPageTitle: String?,
    override val tags: List<String>,
    override val title: String?,
    override val trackingId: String?,
    override val images: List<String>?,
    val question: String?,
    val answers: DuckQuizAnswers,
) : HomeCard() {

    /**
     * Quiz cards never have a badge, image URL or subtitle; these getters always return null.
     */
    override val badge: String?
        get() = null
    override val imageUrl: String?
        get() = null
    override val subtitle: String?
        get() = null

    /**
     * Returns a new card with only the answers replaced; this card is left unchanged.
     */
    fun withAnswers(answers: DuckQuizAnswers) = copy(answers = answers)
}
