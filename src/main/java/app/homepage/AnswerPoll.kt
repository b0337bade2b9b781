/*
 * Request carrying a poll being answered and the id of the chosen choice.
 */
package app.homepage

data class AnswerPoll(
    val poll: Poll,
    val choiceId: Long
) : PageRequest()
