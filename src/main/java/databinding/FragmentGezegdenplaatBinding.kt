package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.components.puzzle.DuckVictoryView
import nl.garnolin.donaldduck.components.puzzle.evbevan.DuckEvbevanView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_evbevan as the zoekplaat screen binds it: the picture puzzle view,
 * the close button, the time and the view shown once the puzzle is solved.
 */
class FragmentGezegdenplaatBinding(
    val root: ConstraintLayout,
    val evbevan: DuckEvbevanView,
    val closeButton: View,
    val timerLabel: DuckTextView,
    val victoryView: DuckVictoryView,
) {
    companion object {
        /** Binds a view that is already inflated; a missing view fails with its id's name. */
        @JvmStatic
        fun bind(view: View): FragmentGezegdenplaatBinding {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentGezegdenplaatBinding(view as ConstraintLayout, find(R.id.evbevan), find(R.id.close_button), find(R.id.timer_label), find(R.id.victory_view))
        }
    }
}
