package app.util3

import quiz.answers.ArticleKind
import quiz.answers.AudioContent
import quiz.answers.CorrectState
import quiz.answers.PollKind
import quiz.answers.DuckQuizAnswer
import quiz.answers.DuckQuizAnswers

/**
 * Returns [answers] with the state of every option updated for the chosen [option].
 */
public fun selectAnswer(answers: DuckQuizAnswers, option: DuckQuizAnswer): DuckQuizAnswers {
    // The option at correctIndex counts as the correct one. An out-of-range index gives null, so
    // no option matches it.
    val originalCorrectAnswer = answers.options.getOrNull(answers.correctIndex)
    val isCorrect = originalCorrectAnswer == option

    return answers.copy(
        options =
            answers.options.map { quizAnswer ->
                val answerState =
                    if (isCorrect)
                        // On a correct pick, only the chosen option gets CorrectState.
                        if (quizAnswer == option)
                            CorrectState
                        else AudioContent
                    else
                        when {
                            isCorrect -> throw IllegalStateException(
                                "Cannot match selected answer to type"
                            )

                            // On a wrong pick, the chosen option is PollKind and the correct one
                            // is ArticleKind.
                            quizAnswer == option -> PollKind
                            quizAnswer == originalCorrectAnswer -> ArticleKind
                            else -> AudioContent
                        }

                quizAnswer.copy(type = answerState)
            },
    )
}
