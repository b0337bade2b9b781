package nl.garnolin.donaldduck.components.cards.poll

import android.content.Context
import android.util.AttributeSet
import android.view.View

import profile.overview.ProfileOverviewAdapter

import app.ui.listeners.DuckCard
import app.ui.listeners.GridSpacingDecoration

import homepage.PollCardController

import app.poll.DuckPollCardListener
import app.poll.PollAnswers

class DuckPollCard(
    context: Context,
    attrs: AttributeSet?
) : DuckCard(context, attrs) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding2: PollCardController

    /**
     * Declared before the init block so the adapter exists when it is attached to the list.
     */
    private val adapter =
        ProfileOverviewAdapter(
            DuckPollCardListener(this, 0)
        )

    var answers: PollAnswers? = null
        set(value) {
            field = value
            // Null answers are passed straight to the adapter.
            adapter.setItems(value?.options)
        }

    init {
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                7,
                false
            )
        )
    }
}
