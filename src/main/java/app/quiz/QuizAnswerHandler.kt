package app.quiz

import app.homepage.AnswerQuiz
import app.homepage.HomepageAdapter
import app.homepage.QuizCard
import quiz.answers.DuckQuizAnswers

/**
 * A quiz card's answer ([kind] 4: the discover feed's): the chosen option's text, whether it is
 * right, and the options as answered, handed to the adapter's interaction callback as [AnswerQuiz].
 */
class QuizAnswerHandler(
    private val adapter: HomepageAdapter,
    private val quiz: QuizCard,
    private val kind: Int,
) : (String, Boolean, DuckQuizAnswers) -> Unit {
    override fun invoke(answer: String, isCorrect: Boolean, answers: DuckQuizAnswers) {
        adapter.imageLoaderFactory(AnswerQuiz(quiz.withAnswers(answers), answer, isCorrect))
    }
}
