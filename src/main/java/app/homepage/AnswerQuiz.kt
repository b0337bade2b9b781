/*
 * Request carrying a quiz card, the given answer and whether it was correct.
 */
package app.homepage

data class AnswerQuiz(
    val quiz: QuizCard,
    val answer: String,
    val isCorrect: Boolean
) : PageRequest()
