/*
 * An answer as a ClaimRecord: labelled by its text, and claimed exactly when it is the right
 * answer.
 */
package app.feed.model

data class Unanswered2(
    val answer: String,
    val rightAnswer: Boolean
) : ClaimRecord() {
    override fun getLabel() = answer
    override fun isClaimed() = rightAnswer
}
