/*
 * Builds the Suducku fragment's view binding from an inflated root by finding nine child views by
 * id in a fixed order and passing them to the FragmentSuduckuBinding constructor. Each lookup runs
 * only if the previous one found its view, so the first missing view is the one named in the
 * thrown NullPointerException. BINDER is a shared instance that can be used as a plain function
 * from View to binding.
 */
package presentation.suducku

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.FragmentSuduckuBinding
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.puzzle.DuckVictoryView
import nl.garnolin.donaldduck.components.puzzle.common.TimerTextView
import nl.garnolin.donaldduck.components.puzzle.suducku.SuduckuPuzzleBoardView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.background.DuckTintedMaterialSwitch

class SuduckuBindingFunction : (View) -> FragmentSuduckuBinding {
    override fun invoke(rootView: View): FragmentSuduckuBinding {
        // Holds the id of the view that is looked up, so a missing one can be reported
        var id = R.id.board
        val board = ViewBindings.findChildViewById<SuduckuPuzzleBoardView>(rootView, id)
        // On a miss, every later lookup is skipped and control falls to the throw below with id
        // still set; if hints_label is absent, the message names hints_label and the later views
        // are never checked.
        if (board != null) {
            id = R.id.close_button
            val closeButton = ViewBindings.findChildViewById<ReaderButton>(rootView, id)
            if (closeButton != null) {
                // If the root is another kind of layout, this fails with ClassCastException rather
                // than the missing-view error, and only after board and close_button were found.
                rootView as ConstraintLayout
                id = R.id.error_view
                val errorView = ViewBindings.findChildViewById<ErrorView>(rootView, id)
                if (errorView != null) {
                    id = R.id.hints_checkbox
                    val hintsCheckbox = ViewBindings.findChildViewById<DuckTintedMaterialSwitch>(rootView, id)
                    if (hintsCheckbox != null) {
                        id = R.id.hints_label
                        val hintsLabel = ViewBindings.findChildViewById<DuckTextView>(rootView, id)
                        if (hintsLabel != null) {
                            id = R.id.loading_bar
                            val loadingBar = ViewBindings.findChildViewById<DuckProgressBar>(rootView, id)
                            if (loadingBar != null) {
                                id = R.id.timer
                                val timer = ViewBindings.findChildViewById<TimerTextView>(rootView, id)
                                if (timer != null) {
                                    id = R.id.timer_label
                                    val timerLabel = ViewBindings.findChildViewById<DuckTextView>(rootView, id)
                                    if (timerLabel != null) {
                                        id = R.id.victory_view
                                        val victoryView = ViewBindings.findChildViewById<DuckVictoryView>(rootView, id)
                                        if (victoryView != null) {
                                            // The arguments follow the constructor's parameter
                                            // order; hintsLabel and timerLabel share a type, so
                                            // swapping them would still compile.
                                            return FragmentSuduckuBinding(
                                                board,
                                                closeButton,
                                                errorView,
                                                hintsCheckbox,
                                                hintsLabel,
                                                loadingBar,
                                                timer,
                                                timerLabel,
                                                victoryView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        @JvmField
        val BINDER = SuduckuBindingFunction()
    }
}
