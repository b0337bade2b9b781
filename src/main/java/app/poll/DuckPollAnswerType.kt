package app.poll

/**
 * How a poll answer is shown: its background drawable, the theme attribute of its text colour,
 * and whether the answer's result is shown.
 */
abstract class DuckPollAnswerType(
    val background: Int,
    val textColor: Int,
    val showsResult: Boolean,
)
