/*
 * Card that shows poll answers: it fills the answers list inherited from DuckCard with a
 * PollAnswerAdapter and makes the list visible with spacing between items. Setting answers passes
 * their options to the adapter.
 */
package nl.garnolin.donaldduck.components.cards.poll

import android.content.Context
import android.util.AttributeSet
import android.view.View

import poll.PollAnswerAdapter

import app.ui.listeners.DuckCard
import app.ui.listeners.GridSpacingDecoration
import app.poll.DuckPollAnswer
import app.poll.DuckPollCardListener
import app.poll.PollAnswers

class DuckPollCard(
    context: Context,
    attrs: AttributeSet?
) : DuckCard(context, attrs) {

    /** Told which answer was clicked; nothing is told while it is null. */
    var onPollAnswerClickListener: ((DuckPollAnswer) -> Any?)? = null

    /**
     * Declared above init because initializers run in order, so the adapter already exists when
     * init attaches it.
     */
    private val adapter =
        PollAnswerAdapter(
            DuckPollCardListener(this, 0)
        )

    var answers: PollAnswers? = null
        set(value) {
            field = value
            // The options are cast without a check, so the cast itself never rejects elements of
            // another type.
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(value?.options as List<DuckPollAnswer>?)
        }

    init {
        binding.answersList.visibility = View.VISIBLE
        binding.answersList.adapter = adapter
        binding.answersList.addItemDecoration(
            GridSpacingDecoration(
                7,
                false
            )
        )
    }
}
