/*
 * Maps feed claims to find the claim that matches an answered quiz, or to rebuild that claim with
 * answer states. Mode 0 acts as a predicate returning a Boolean. Every other mode turns the
 * matching QuizItem into a copy whose options each carry a state, and returns null for every other
 * claim. Both modes match on the same id check against the AnswerQuiz's quiz, so they agree on
 * which claim is meant.
 */
package app.homepage

import app.feed.model.ClaimBase
import app.feed.model.CorrectNotSelected
import app.feed.model.CorrectSelected
import app.feed.model.QuizItem
import app.feed.model.Unanswered2
import app.feed.model.WrongNotSelected
import app.feed.model.WrongSelected
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.PollKind

internal class QuizEntryMapper(
    val answer: AnswerQuiz,
    val mode: Int
) : (ClaimBase) -> Any? {
    // Mode 0 tells whether the item is the answered quiz; any other mode rebuilds
    // that quiz item with its answer states, or returns null for other items.
    override fun invoke(item: ClaimBase): Any? {
        return when (mode) {
            0 -> item is QuizItem && item.id == answer.quiz.id
            else -> {
                if (item is QuizItem && item.id == answer.quiz.id) {
                    val answers = answer.quiz.answers
                    // Options come from the AnswerQuiz's quiz, not from the matched item. Each
                    // option's type picks its state class. isCorrect is true only at correctIndex:
                    // with correctIndex 1, the second option gets true and all others get false.
                    val offers = answers.options.mapIndexed { index, option ->
                        val isCorrect = answers.correctIndex == index
                        when (option.type) {
                            is CorrectState -> CorrectSelected(option.text, isCorrect)
                            is ArticleKind -> CorrectNotSelected(option.text, isCorrect)
                            is PollKind -> WrongSelected(option.text, isCorrect)
                            is AudioContent -> WrongNotSelected(option.text, isCorrect)
                            else -> Unanswered2(option.text, isCorrect)
                        }
                    }
                    // The new QuizItem copies every field of the matched item and replaces only
                    // the options with the new states.
                    QuizItem(
                        item.id, item.callToAction, item.detailPageTitle, item.tags,
                        item.title, item.trackingId, item.category, item.images, item.question, offers
                    )
                } else null
            }
        }
    }
}
