/*
 * Builds a FragmentMemoryBinding from an already inflated view. It looks up each required child by
 * resource ID and stops at the first one missing, throwing a NullPointerException that names that
 * resource. The lookups run in a fixed order, so a layout with several missing views only reports
 * the first. One shared instance, BINDING, can be passed wherever a View-to-binding function is
 * expected.
 */
package app.memory

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.puzzle.DuckVictoryView
import nl.garnolin.donaldduck.components.puzzle.common.TimerTextView
import nl.garnolin.donaldduck.components.puzzle.memory.MemoryPuzzleBoardView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.databinding.FragmentMemoryBinding
import androidx.viewbinding.ViewBindings

class MemoryBindingFunction : Function1<View, FragmentMemoryBinding> {
    override fun invoke(view: View): FragmentMemoryBinding {
        // i is reassigned before every lookup so that the throw on the following line reads the ID
        // of the lookup that just failed; reordering an assignment and its lookup would report the
        // wrong resource name.
        var i = nl.garnolin.donaldduck.presentation.R.id.board

        // findChildViewById searches below the given view; null means the inflated layout has no
        // view with this ID, and the elvis turns that into an immediate failure instead of a null
        // field in the binding.
        var board = ViewBindings.findChildViewById<MemoryPuzzleBoardView?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        i = nl.garnolin.donaldduck.presentation.R.id.board_background

        var boardBackground = ViewBindings.findChildViewById<ImageView?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        i = nl.garnolin.donaldduck.presentation.R.id.board_border

        var boardBorder = ViewBindings.findChildViewById<View?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        i = nl.garnolin.donaldduck.presentation.R.id.close_button

        var closeButton = ViewBindings.findChildViewById<ReaderButton?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        // The root view has to be a ConstraintLayout
        val root = view as ConstraintLayout

        // Reached only if the view is a ConstraintLayout; otherwise the cast above has already
        // thrown ClassCastException, after the first four lookups succeeded.
        i = nl.garnolin.donaldduck.presentation.R.id.error_view

        var errorView = ViewBindings.findChildViewById<ErrorView?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        i = nl.garnolin.donaldduck.presentation.R.id.loading_bar

        var loadingBar = ViewBindings.findChildViewById<DuckProgressBar?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        i = nl.garnolin.donaldduck.presentation.R.id.pairs_found

        // pairsFound, pairsFoundLabel and timerLabel share the type DuckTextView, so mixing up
        // their IDs or their order in the constructor call still compiles but binds the wrong
        // views.
        var pairsFound = ViewBindings.findChildViewById<DuckTextView?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        i = nl.garnolin.donaldduck.presentation.R.id.pairs_found_label

        var pairsFoundLabel = ViewBindings.findChildViewById<DuckTextView?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        i = nl.garnolin.donaldduck.presentation.R.id.timer

        var timer = ViewBindings.findChildViewById<TimerTextView?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        i = nl.garnolin.donaldduck.presentation.R.id.timer_label

        var timerLabel = ViewBindings.findChildViewById<DuckTextView?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        i = nl.garnolin.donaldduck.presentation.R.id.victory_view

        var victoryView = ViewBindings.findChildViewById<DuckVictoryView?>(view, i) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))

        // Arguments are positional and must follow the constructor's parameter order exactly; the
        // four views of the same type are the easiest to swap by mistake.
        return FragmentMemoryBinding(board, boardBackground, boardBorder, closeButton, errorView, loadingBar, pairsFound, pairsFoundLabel, timer, timerLabel, victoryView)
    }

    companion object {
        /**
         * The function keeps no state between calls, so this single instance can serve every
         * inflation.
         */
        val BINDING: MemoryBindingFunction = MemoryBindingFunction()
    }
}
