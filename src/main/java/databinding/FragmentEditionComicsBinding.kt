package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_edition_comics as EditionComicsFragment binds them: the comics' list
 * and the loader.
 */
class FragmentEditionComicsBinding(
    val root: FrameLayout,
    val recyclerview: RecyclerView,
    val progressbarLoader: ProgressBar,
) {
    companion object {
        /** Binds a view that is already inflated; a missing view fails with its id's name. */
        @JvmStatic
        fun bind(view: View): FragmentEditionComicsBinding {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentEditionComicsBinding(view as FrameLayout, find(R.id.recyclerview), find(R.id.progressbar_loader))
        }
    }
}
