package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.components.puzzle.shuffle.ShufflePuzzleBoardView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_puzzle that the shuffle fragment uses: the board and the close,
 * shuffle and restart buttons.
 */
class FragmentPuzzleBinding(
    private val rootView: ConstraintLayout,
    val puzzleGrid: ShufflePuzzleBoardView,
    val buttonClose: View,
    val buttonShuffle: View,
    val buttonRestart: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        @JvmStatic
        fun bind(view: View): FragmentPuzzleBinding = FragmentPuzzleBinding(
            view as ConstraintLayout, view.required(R.id.puzzle_grid), view.required(R.id.button_close),
            view.required(R.id.button_shuffle), view.required(R.id.button_restart),
        )
    }
}
