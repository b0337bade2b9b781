package app.feed.model

/**
 * A wrong answer option of a [QuizItem] that was selected.
 *
 * @property answer presentation of an answer option.
 * @property rightAnswer if the answer option is correct.
 *
 * @constructor See properties.
 */
data class WrongSelected(
    val answer: String,
    val rightAnswer: Boolean
) : ClaimRecord() {

    /**
     * The label is the option text as given.
     */
    override fun getLabel() = answer

    /**
     * Claimed means this option is correct; being selected is fixed by the type.
     */
    override fun isClaimed() = rightAnswer

}
