/*
 * The answer text serves as the label, and rightAnswer is returned as the claimed state.
 */
package app.feed.model

data class CorrectSelected(
    val answer: String,
    val rightAnswer: Boolean
) : ClaimRecord() {
    override fun getLabel() = answer
    override fun isClaimed() = rightAnswer
}
