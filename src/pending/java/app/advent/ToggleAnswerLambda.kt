package app.advent

import app.privovan.result.Success
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import nl.garnolin.donaldduck.domain.homepage.Type
import quiz.answers.AnswerState
import app.homepage.AnswerPoll
import app.homepage.AnswerQa
import app.homepage.AnswerQuiz
import app.homepage.CardBlockState
import app.homepage.Item
import app.homepage.PageRequest
import app.homepage.QuizCard

/**
 * Polls go straight to the repository. Quiz and Q&A answers update uiState locally. Other requests
 * only fetch the Discovery section.
 */
suspend fun DiscoverCategoryViewModel.toggleAnswer(request: PageRequest) {
    when (request) {
        is AnswerPoll -> {
            homepageRepository.answerPoll(request) { onPollAnswered(request) }
        }

        is AnswerQuiz -> {
            // If items is not a Success, nothing is updated and nothing is fetched.
            val items: List<Item> =
                (uiState.value.items as? Success)?.value ?: return
            uiState.update {
                val newList = items.map { item ->
                    if (item is QuizCard && item.title == request.quiz.title) {
                        item.withAnswers(item.answers.let { answers ->
                            answers.copy(options = answers.options.map { answer ->
                                val selectedAnswer = answers.options.firstOrNull { option -> option.text == request.answer }
                                // An out-of-range correctIndex gives null, so no option is marked
                                // as correct.
                                val correctAnswer = answers.options.getOrNull(answers.correctIndex)
                                answer.copy(
                                    answerState = when {
                                        request.isCorrect -> {
                                            if (answer == selectedAnswer) AnswerState.CorrectState else AnswerState.AudioContent
                                        }

                                        !request.isCorrect -> {
                                            // The selected option is checked before the correct
                                            // one, and every other option gets AudioContent.
                                            if (answer == selectedAnswer) AnswerState.PollKind else if (answer == correctAnswer) AnswerState.ArticleKind else AnswerState.AudioContent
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
            // The Discovery section is fetched only after the local update.
            homepageRepository.getHomepageSection(Type.Discovery, request)
        }

        is AnswerQa -> {
            val items: List<Item> =
                (uiState.value.items as? Success)?.value ?: return
            uiState.update {
                val newList = items.map { item ->
                    if (item is CardBlockState && item.id == request.qa.id) {
                        // The matching item is replaced with request.qa, not with a copy of the
                        // stored item.
                        request.qa.copy(isRevealed = true)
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
            homepageRepository.getHomepageSection(Type.Discovery, request)
        }
    }
}
