package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import nl.garnolin.donaldduck.components.puzzle.DuckVictoryView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_wordfinder: the letter grid, the border drawn behind it, the timer
 * label, the words' pager with its previous and next buttons, the close button and the view
 * shown once the puzzle is solved.
 */
class FragmentWordfinderBinding(
    val root: ConstraintLayout,
    val grid: RecyclerView,
    val gridBackground: View,
    val timerLabel: DuckTextView,
    val pager: ViewPager2,
    val previousButton: View,
    val nextButton: View,
    val closeButton: View,
    val victoryView: DuckVictoryView,
) {
    // The names another version of the word finder screen reads these views by (NavigationClickListener).
    val previous: View get() = previousButton
    val next: View get() = nextButton
    val options: ViewPager2 get() = pager

    companion object {
        /**
         * Binds a view that is already inflated; a missing view fails with its id's name.
         */
        @JvmStatic
        fun bind(view: View): FragmentWordfinderBinding {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentWordfinderBinding(view as ConstraintLayout, find(R.id.grid), find(R.id.grid_background), find(R.id.timer_label), find(R.id.pager), find(R.id.previous_button), find(R.id.next_button), find(R.id.close_button), find(R.id.victory_view))
        }
    }
}
