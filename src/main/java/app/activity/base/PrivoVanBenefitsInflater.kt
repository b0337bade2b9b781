/*
 * Builds a ReaderListBinding from the club pass benefits layout by looking up each child view by
 * ID. Required lookups are nested, so any null result drops straight out to the error path, and
 * the shared variable i holds the ID last tried. Only the root, close button, error view, list,
 * loading layout and main loading bar go into the binding; the other required views are only
 * checked for presence.
 */
package app.activity.base

import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReaderListBinding
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/** Inflates the club pass benefits screen and binds its views; a missing required view fails with its resource name. */
object PrivoVanBenefitsInflater : (LayoutInflater) -> ReaderListBinding {
    override fun invoke(inflater: LayoutInflater): ReaderListBinding {
        // Inflates with no parent and without attaching, so the caller decides where the root view
        // goes.
        val view = inflater.inflate(R.layout.activity_club_pass_benefits, null, false)
        // i is set before each required lookup; if that lookup yields null, the chain unwinds and
        // i still names that view.
        var i = R.id.close_button
        (androidx.viewbinding.ViewBindings.findChildViewById(view, i) as ReaderButton?)?.let { closeButton ->
            val view2 = view as ConstraintLayout
            // After the error view, the start and end guidelines are fetched outside the required
            // chain, so a missing guideline does not fail inflation, and neither is passed on.
            i = R.id.error_view
            (androidx.viewbinding.ViewBindings.findChildViewById(view, i) as ErrorView?)?.let { errorView ->
                val guideline = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guideline_end) as Guideline?
                val guideline2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guideline_start) as Guideline?
                i = R.id.list
                (androidx.viewbinding.ViewBindings.findChildViewById(view, i) as RecyclerView?)?.let { list ->
                    i = R.id.loading_bar
                    (androidx.viewbinding.ViewBindings.findChildViewById(view, i) as ProgressBar?)?.let {
                        i = R.id.loading_layout
                        (androidx.viewbinding.ViewBindings.findChildViewById(view, i) as ConstraintLayout?)?.let { loadingLayout ->
                            i = R.id.loading_text
                            (androidx.viewbinding.ViewBindings.findChildViewById(view, i) as DuckTextView?)?.let {
                                i = R.id.main_loading_bar
                                (androidx.viewbinding.ViewBindings.findChildViewById(view, i) as DuckProgressBar?)?.let { mainLoadingBar ->
                                    i = R.id.toolbar
                                    (androidx.viewbinding.ViewBindings.findChildViewById(view, i) as DuckTextView?)?.let {
                                        // Reached only when every required lookup succeeded; the
                                        // loading bar, loading text and toolbar had to exist but
                                        // are not stored.
                                        return ReaderListBinding(
                                            view2,
                                            closeButton,
                                            errorView,
                                            list,
                                            loadingLayout,
                                            mainLoadingBar)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. For example, if everything before the
        // toolbar was found, i is R.id.toolbar and the message names it.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
