package dispatch

import app.util3.selectAnswer
import nl.garnolin.donaldduck.components.cards.QuizAfterComicView
import quiz.answers.DuckQuizAnswer

/**
 * A view's compiled lambda, by kind: kind 15 is QuizAfterComicView's answer click, which does what
 * the view's restored selection does (the chosen option is kept as the selected position, the
 * answers show their states, the after-answer image replaces the question's) and hands the chosen
 * index to the view's listener.
 */
class LambdaDispatcher(private val kind: Int, private val owner: Any) : (DuckQuizAnswer) -> Unit {
    override fun invoke(answer: DuckQuizAnswer) {
        when (kind) {
            15 -> {
                val view = owner as QuizAfterComicView
                val answers = view.item?.answers ?: return
                view.selectedPosition = answers.options.indexOf(answer)
                view.adapter.submitList(selectAnswer(answers, answer).options)
                view.loadImage(view.item?.afterAnswerImage)
                view.onAnswerClicked?.invoke(view.selectedPosition)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
