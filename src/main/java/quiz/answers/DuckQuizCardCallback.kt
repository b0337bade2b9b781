/*
 * Handles DuckQuizCard events by kind. Kind 0 handles a clicked answer: it reports whether the
 * answer is correct and shows the updated options. Other kinds set the value as the card image.
 */
package quiz.answers

import android.graphics.drawable.Drawable
import app.util3.selectAnswer
import nl.garnolin.donaldduck.components.cards.quiz.DuckQuizCard
import logging.Logger

internal class DuckQuizCardCallback(
    private val card: DuckQuizCard,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val answer = value as DuckQuizAnswer
                Logger.tree.debug("Clicked $answer")

                // With no answers on the card, the click is only logged.
                val currentAnswers = card.answers ?: return
                val updatedAnswers = selectAnswer(currentAnswers, answer)
                val correctAnswer = card.answers
                    ?.let {
                        // An out-of-range correctIndex gives null, so the clicked answer then
                        // counts as wrong.
                        it.options.getOrNull(it.correctIndex)
                    }
                // Correctness uses data-class equality, so text and type must both match.
                card.quizAnswerClickListener?.invoke(answer.text, answer == correctAnswer, updatedAnswers)

                card.answersAdapter.submitList(updatedAnswers.options)
            }
            else -> card.setImage(value as Drawable)
        }
    }
}
