/*
 * Applies a user's answer to a homepage card in the Discover view model's state. Poll answers go
 * to onPollAnswered with a refresh callback. Quiz answers rebuild the matching QuizCard, and each
 * option's type is set from whether it was chosen and whether it is correct. Q&A answers put the
 * request's card back in expanded form. Quiz answers and any other request then collect the
 * router's Discovery homepage section, suspending until that flow completes.
 */
package app.advent

import app.privovan.result.Success
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import nl.garnolin.donaldduck.domain.homepage.Type
import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.PollKind
import app.homepage.AnswerPoll
import app.homepage.AnswerQa
import app.homepage.AnswerQuiz
import app.homepage.CardBlockState
import app.homepage.HomeCard as Item
import app.homepage.PageRequest
import app.homepage.QuizCard

suspend fun DiscoverCategoryViewModel.toggleAnswer(request: PageRequest) {
    when (request) {
        is AnswerPoll -> {
            // The build's delegate sends the vote in onPollAnswered (once); its results load again.
            onPollAnswered(request) { refresh() }
        }

        is AnswerQuiz -> {
            val items: List<Item> =
                (uiState.value.items as? Success)?.value ?: return
            uiState.update {
                // The new list is built from the items read above, not from the state passed into
                // update.
                val newList = items.map { item ->
                    // Matched by id: the cards of a category share its title.
                    if (item is QuizCard && item.id == request.quiz.id) {
                        item.withAnswers(item.answers.let { answers ->
                            answers.copy(options = answers.options.map { answer ->
                                val selectedAnswer = answers.options.firstOrNull { option -> option.text == request.answer }
                                // getOrNull makes an out-of-range correctIndex give null, so no
                                // option is marked ArticleKind in that case.
                                val correctAnswer = answers.options.getOrNull(answers.correctIndex)
                                answer.copy(
                                    type = when {
                                        // Example: options A, B, C with correctIndex 1. If B is
                                        // picked correctly, B becomes CorrectState and A and C
                                        // become AudioContent.
                                        request.isCorrect -> {
                                            if (answer == selectedAnswer) CorrectState else AudioContent
                                        }

                                        !request.isCorrect -> {
                                            // Same example with C picked wrongly: C becomes
                                            // PollKind, B (the correct one) becomes ArticleKind,
                                            // and A becomes AudioContent.
                                            if (answer == selectedAnswer) PollKind else if (answer == correctAnswer) ArticleKind else AudioContent
                                        }

                                        else -> throw IllegalStateException("Cannot match selected answer to type")
                                    }
                                )
                            })
                        })
                    } else {
                        item
                    }
                }
                it.copy(
                    items = Success(
                        newList.toImmutableList()
                    )
                )
            }
            // The flow is collected with no handler, so the call only runs its side effects and
            // suspends this function until the flow ends.
            router.getHomepageSection(Type.Discovery).collect()
        }

        is AnswerQa -> {
            val items: List<Item> =
                (uiState.value.items as? Success)?.value ?: return
            uiState.update {
                val newList = items.map { item ->
                    if (item is CardBlockState && item.id == request.qa.id) {
                        // The stored card is replaced by the request's own qa copy, not by the
                        // stored card with a changed flag.
                        request.qa.copy(isExpanded = true)
                    } else {
                        item
                    }
                }
                it.copy(
                    items = Success(
                        newList.toImmutableList()
                    )
                )
            }
        }

        else -> {
            // Every request that is not a poll, quiz or Q&A answer only collects the Discovery
            // section.
            router.getHomepageSection(Type.Discovery).collect()
        }
    }
}
