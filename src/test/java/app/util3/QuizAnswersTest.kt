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
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswers
import quiz.answers.PollKind
import quiz.answers.UnknownKind

/**
 * A wrong pick of a quiz is marked wrong and shows the right one, on the card (selectAnswer) and in
 * the feed's rebuilt quiz item (QuizEntryMapper kind 1); another quiz's item is left alone.
 * HomepageFragmentTest answers rightly through the feed.
 */
class QuizAnswersTest {
    private val quiz = DuckQuizAnswers(listOf("Kwik", "Kwek", "Kwak").map { DuckQuizAnswer(it, UnknownKind) }, 1)

    @Test fun aWrongPickShowsTheRightOne() {
        val answered = selectAnswer(quiz, quiz.options[0])
        assertEquals(listOf(PollKind, ArticleKind, AudioContent), answered.options.map { it.type })
        assertEquals(listOf("Kwik", "Kwek", "Kwak"), answered.options.map { it.text })

        val card = QuizCard("q-1", null, null, emptyList(), "Quiz", "t", null, "Wie?", answered)
        val item = QuizItem("q-1", null, null, emptyList(), "Quiz", "t", null, null, "Wie?", emptyList())
        val answer = AnswerQuiz(card, "Kwik", false)
        assertEquals(
            listOf(WrongSelected("Kwik", false), CorrectNotSelected("Kwek", true), WrongNotSelected("Kwak", false)),
            (QuizEntryMapper(answer, 1).invoke(item) as QuizItem).answerOptions
        )
        assertEquals(null, QuizEntryMapper(answer, 1).invoke(item.copy(id = "q-2")))
    }
}
