package app.feed.model

/**
 * rightAnswer is stored as given; the class name does not fix its value.
 */
data class Unanswered(
    override val answer: String,
    override val rightAnswer: Boolean
) : Measurable()
