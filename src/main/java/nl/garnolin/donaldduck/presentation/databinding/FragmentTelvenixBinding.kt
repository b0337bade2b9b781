/*
 * Binds an inflated fragment_telvenix view whose root is a ConstraintLayout, finding its reset
 * button and strip list among its children; a missing id throws a NullPointerException naming the
 * resource.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout fragment_telvenix that the telvenix fragment uses: the strip list and the
 * reset button.
 */
class FragmentTelvenixBinding(
    private val rootView: ConstraintLayout,
    val buttonReset: Button,
    val stripRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTelvenixBinding {
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, so null here means no child carries button_reset.
            val reset = ViewBindings.findChildViewById<Button>(view, R.id.button_reset)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_reset))
            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.strip_recycler_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.strip_recycler_view))
            // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
            return FragmentTelvenixBinding(view as ConstraintLayout, reset, list)
        }
    }
}
