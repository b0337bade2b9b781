/*
 * Wraps an inflated fragment_all_posts view and resolves its list and error view by id.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.presentation.R

/** The views of fragment_all_posts that AllPostsFragment binds: its list and error view. */
class FragmentAllPostsBinding(
    private val root: View,
    val recyclerView: RecyclerView,
    val errorView: ErrorView,
) : ViewBinding {
    /**
     * Returns the view given to bind.
     */
    override fun getRoot(): View = root

    companion object {
        /**
         * Each !! makes an absent recycler_view or error_view fail at bind time with a
         * NullPointerException.
         */
        @JvmStatic
        fun bind(view: View) = FragmentAllPostsBinding(
            view,
            view.findViewById<RecyclerView>(R.id.recycler_view)!!,
            view.findViewById<ErrorView>(R.id.error_view)!!,
        )
    }
}
