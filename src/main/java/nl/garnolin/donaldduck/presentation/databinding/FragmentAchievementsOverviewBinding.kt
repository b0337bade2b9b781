/*
 * Wraps an inflated fragment_achievements_overview view, resolving its toolbar, content view, list
 * and progress bar by id.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.presentation.R

/** The views of fragment_achievements_overview that its fragment binds. */
class FragmentAchievementsOverviewBinding(
    private val root: View,
    val toolbar: Toolbar,
    val content: View,
    val recycler: RecyclerView,
    val progress: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Lookups search the given view's tree; an absent id fails here with a
         * NullPointerException from !!, and content is typed only as View.
         */
        @JvmStatic
        fun bind(view: View) = FragmentAchievementsOverviewBinding(
            view,
            view.findViewById<Toolbar>(R.id.toolbar)!!,
            view.findViewById<View>(R.id.content)!!,
            view.findViewById<RecyclerView>(R.id.recycler)!!,
            view.findViewById<ProgressBar>(R.id.progress)!!
        )
    }
}
