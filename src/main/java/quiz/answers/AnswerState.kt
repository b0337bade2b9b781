package quiz.answers

/**
 * How a quiz option shows after (or before) the player answers.
 */
sealed class AnswerState

/** Not answered yet. */
data object UnknownKind : AnswerState()

/** The right option, and the player chose it. */
data object CorrectState : AnswerState()

/** The right option, and the player chose another one. */
data object ArticleKind : AnswerState()

/** A wrong option, and the player chose it. */
data object PollKind : AnswerState()

/** A wrong option that the player did not choose. */
data object AudioContent : AnswerState()
