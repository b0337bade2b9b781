/*
 * One poll answer: a numeric id, its text and its answer type.
 */
package app.poll

data class DuckPollAnswer(
    val id: Long,
    val text: String,
    val type: DuckPollAnswerType,
)
