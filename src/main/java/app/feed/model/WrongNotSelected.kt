package app.feed.model

/**
 * A wrong answer option of a [QuizItem] that was not selected.
 *
 * @property answer presentation of an answer option.
 * @property rightAnswer if the answer option is correct.
 *
 * @constructor See properties.
 */
data class WrongNotSelected(
    val answer: String,
    val rightAnswer: Boolean
) : ClaimRecord() {

    /**
     * The label is the option text as given.
     */
    override fun getLabel() = answer

    /**
     * Claimed means this option is the correct answer, not that it was chosen.
     */
    override fun isClaimed() = rightAnswer

}
