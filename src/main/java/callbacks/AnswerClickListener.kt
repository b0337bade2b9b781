package callbacks

/**
 * The listener of a quiz answer's click in QuizAfterComicView: it gets the index of the chosen
 * option among the quiz's answers (the reader adapter's quiz kind hands it on with its quiz).
 */
typealias AnswerClickListener = (Int) -> Unit
