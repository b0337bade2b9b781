/*
 * An answer option's text together with its AnswerState.
 */
package quiz.answers

data class DuckQuizAnswer(
    val text: String,
    val type: AnswerState,
)
