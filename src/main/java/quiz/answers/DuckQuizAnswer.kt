package quiz.answers

/**
 * Equality covers both text and type, and DuckQuizAnswerDiffCallback's content check relies on
 * that.
 */
internal data class DuckQuizAnswer(
    val text: String,
    val type: AnswerState,
)
