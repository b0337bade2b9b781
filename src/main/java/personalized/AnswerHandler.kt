/*
 * Turns a chosen answer for the quiz card it was built with into an AnswerQuiz request and passes
 * that request to the callback. It finds the picked option's position and compares it with the
 * quiz's correct index.
 */
package personalized

import app.homepage.AnswerQuiz
import app.homepage.PageRequest
import app.homepage.HomepageModel
import app.homepage.QuizCard
import quiz.answers.DuckQuizAnswers
import quiz.answers.UnknownKind

class AnswerHandler(
    private val callback: (PageRequest) -> Unit,
    private val entry: HomepageModel
) {

    fun onAnswer(answer: String, quiz: DuckQuizAnswers) {
        if (quiz.options.none { it.type is UnknownKind }) return
        val quizCard = entry as QuizCard
        // An answer that matches no option text yields -1; with duplicate texts, the first match
        // counts.
        val selectedIndex = quiz.options.indexOfFirst { it.text == answer }
        val correct = selectedIndex == quiz.correctIndex
        callback(
            AnswerQuiz(
                quiz = quizCard,
                answer = answer,
                isCorrect = correct
            )
        )
    }
}
