/*
 * Quiz card that shows the options of its answers in the list inherited from DuckCard, through a
 * QuizAnswerAdapter built with this card. It stores a click listener taking a String, a Boolean
 * and the answers. setOnQuizAnswerClickListener sets that listener, and the internal field exposes
 * it to code in the same module.
 */
package nl.garnolin.donaldduck.components.cards.quiz

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.listeners.DuckCard
import app.ui.listeners.GridSpacingDecoration
import quiz.QuizAnswerAdapter
import quiz.answers.DuckQuizCardCallback
import quiz.answers.DuckQuizAnswers

public class DuckQuizCard(context: Context, attrs: AttributeSet?) : DuckCard(context, attrs) {
    internal var quizAnswerClickListener: ((String, Boolean, DuckQuizAnswers) -> Unit)? = null
    internal val answersAdapter: QuizAnswerAdapter = QuizAnswerAdapter(DuckQuizCardCallback(this, 0))

    public var answers: DuckQuizAnswers? = null
        set(value) {
            field = value
            // The field is stored before the options are submitted, and null answers submit null
            // to the adapter.
            answersAdapter.submitList(value?.options)
        }

    init {
        binding.answersList.apply {
            visibility = View.VISIBLE
            adapter = answersAdapter
            // The decoration is added once per card in init, with a spacing of 7.
            addItemDecoration(GridSpacingDecoration(DEFAULT_QUIZ_SPACING, false))
        }
    }

    public fun setOnQuizAnswerClickListener(listener: (String, Boolean, DuckQuizAnswers) -> Unit) {
        this.quizAnswerClickListener = listener
    }

    private companion object {
        const val DEFAULT_QUIZ_SPACING = 7
    }
}
