package app.util3

import org.junit.Assert.assertEquals
import org.junit.Test
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswers
import quiz.answers.PollKind
import quiz.answers.UnknownKind

/** Answering a quiz marks the chosen option right or wrong, and a wrong pick shows the right one. */
class QuizAnswersTest {
    private val quiz = DuckQuizAnswers(listOf("Kwik", "Kwek", "Kwak").map { DuckQuizAnswer(it, UnknownKind) }, 1)

    private fun states(answers: DuckQuizAnswers) = answers.options.map { it.type }

    @Test fun aRightPickIsCorrectAndAWrongPickShowsTheRightOne() {
        assertEquals(listOf(AudioContent, CorrectState, AudioContent), states(selectAnswer(quiz, quiz.options[1])))
        assertEquals(listOf(PollKind, ArticleKind, AudioContent), states(selectAnswer(quiz, quiz.options[0])))
        assertEquals(listOf("Kwik", "Kwek", "Kwak"), selectAnswer(quiz, quiz.options[2]).options.map { it.text })
    }
}
