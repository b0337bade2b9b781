/*
 * Wraps an already inflated fragment_achievements_main view, finding its background image,
 * toolbar, list and progress bar by id.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.presentation.R

/** The views of fragment_achievements_main that its fragment binds. */
class FragmentAchievementsMainBinding(
    private val root: View,
    val background: ImageView,
    val toolbar: Toolbar,
    val recycler: RecyclerView,
    val progress: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * JvmStatic lets Java call bind on the class itself; each !! throws a NullPointerException
         * at bind time if an id is absent from the view.
         */
        @JvmStatic
        fun bind(view: View) = FragmentAchievementsMainBinding(
            view,
            view.findViewById<ImageView>(R.id.background)!!,
            view.findViewById<Toolbar>(R.id.toolbar)!!,
            view.findViewById<RecyclerView>(R.id.recycler)!!,
            view.findViewById<ProgressBar>(R.id.progress)!!
        )
    }
}
