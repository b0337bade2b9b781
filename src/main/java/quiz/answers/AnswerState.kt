package quiz.answers

import nl.garnolin.donaldduck.style.R

/**
 * How a quiz option shows after (or before) the player answers: the quiz answer
 * adapter (quiz.QuizAnswerAdapter, which calls it QuizAnswerStyle) draws its button by these: an
 * icon and its tint (drawable and colour resources), the background, text and stroke colours
 * (theme attributes) and the stroke width (a dimension resource).
 */
sealed class AnswerState(
    val icon: Int,
    val iconTint: Int,
    val backgroundColor: Int,
    val textColor: Int,
    val strokeColor: Int,
    val strokeWidth: Int = R.dimen.twins_quiz_answer_stroke,
)

/** Not answered yet. */
data object UnknownKind : AnswerState(R.drawable.twins_quiz_option, R.color.twins_quiz_icon, R.attr.colorSurface, R.attr.colorOnSurface, R.attr.colorOnSurface)

/** The right option, and the player chose it. */
data object CorrectState : AnswerState(R.drawable.twins_quiz_right, R.color.twins_quiz_icon_on_colour, R.attr.colorPrimary, R.attr.colorOnPrimary, R.attr.colorPrimary)

/** The right option, and the player chose another one. */
data object ArticleKind : AnswerState(R.drawable.twins_quiz_right, R.color.twins_quiz_icon, R.attr.colorSurface, R.attr.colorOnSurface, R.attr.colorPrimary)

/** A wrong option, and the player chose it. */
data object PollKind : AnswerState(R.drawable.twins_quiz_wrong, R.color.twins_quiz_icon_on_colour, R.attr.colorError, R.attr.colorOnError, R.attr.colorError)

/** A wrong option that the player did not choose. */
data object AudioContent : AnswerState(R.drawable.twins_quiz_option, R.color.twins_quiz_icon, R.attr.colorSurface, R.attr.colorOnSurface, R.attr.colorOnSurface)
