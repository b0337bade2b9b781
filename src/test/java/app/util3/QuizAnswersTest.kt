package app.util3

import app.feed.model.CorrectNotSelected
import app.feed.model.QuizItem
import app.feed.model.WrongNotSelected
import app.feed.model.WrongSelected
import app.homepage.AnswerQuiz
import app.homepage.QuizCard
import app.homepage.QuizEntryMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswers
import quiz.answers.PollKind
import quiz.answers.UnknownKind

/**
 * Answering a quiz marks the chosen option right or wrong, a wrong pick shows the right one, and
 * the feed's quiz item is rebuilt with those states.
 */
class QuizAnswersTest {
    private val quiz = DuckQuizAnswers(listOf("Kwik", "Kwek", "Kwak").map { DuckQuizAnswer(it, UnknownKind) }, 1)

    private fun states(answers: DuckQuizAnswers) = answers.options.map { it.type }

    @Test fun aRightPickIsCorrectAndAWrongPickShowsTheRightOne() {
        assertEquals(listOf(AudioContent, CorrectState, AudioContent), states(selectAnswer(quiz, quiz.options[1])))
        assertEquals(listOf(PollKind, ArticleKind, AudioContent), states(selectAnswer(quiz, quiz.options[0])))
        assertEquals(listOf("Kwik", "Kwek", "Kwak"), selectAnswer(quiz, quiz.options[2]).options.map { it.text })
    }

    @Test fun theAnsweredQuizItemOfTheFeedTakesTheAnswerStates() {
        val answered = selectAnswer(quiz, quiz.options[0])
        val card = QuizCard("q-1", null, null, emptyList(), "Quiz", "t", null, "Wie?", answered)
        val item = QuizItem("q-1", null, null, emptyList(), "Quiz", "t", null, null, "Wie?", emptyList())
        val answer = AnswerQuiz(card, "Kwik", false)

        assertEquals(true, QuizEntryMapper(answer, 0).invoke(item))
        assertEquals(
            listOf(WrongSelected("Kwik", false), CorrectNotSelected("Kwek", true), WrongNotSelected("Kwak", false)),
            (QuizEntryMapper(answer, 1).invoke(item) as QuizItem).answerOptions
        )
        assertEquals(null, QuizEntryMapper(answer, 1).invoke(item.copy(id = "q-2")))
    }
}
