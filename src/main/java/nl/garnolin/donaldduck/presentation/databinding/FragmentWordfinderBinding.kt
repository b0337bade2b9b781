package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_wordfinder that the word finder's grid uses: the letter grid, the
 * border drawn behind it and the timer label.
 */
class FragmentWordfinderBinding(
    val root: ConstraintLayout,
    val grid: RecyclerView,
    val gridBackground: View,
    val timerLabel: DuckTextView
) {
    companion object {
        /**
         * Binds a view that is already inflated; a missing view fails with its id's name.
         */
        @JvmStatic
        fun bind(view: View): FragmentWordfinderBinding {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentWordfinderBinding(view as ConstraintLayout, find(R.id.grid), find(R.id.grid_background), find(R.id.timer_label))
        }
    }
}
