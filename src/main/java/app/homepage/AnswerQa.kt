/*
 * Request carrying the question-and-answer card state being answered.
 */
package app.homepage

data class AnswerQa(
    val qa: CardBlockState
) : PageRequest()
