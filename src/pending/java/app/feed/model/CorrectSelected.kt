package app.feed.model

/**
 * This has the same two fields as CorrectNotSelected and Unanswered, so the class type tells them
 * apart.
 */
data class CorrectSelected(
    override val answer: String,
    override val rightAnswer: Boolean
) : Measurable()
