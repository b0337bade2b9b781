/*
 * Resolves the telvenix fragment's child views from an inflated root and packs them into a
 * FragmentTelvenixBinding, or throws when a required view is absent. Lookups run in a fixed nested
 * order, and each success opens the next one. The first null falls through to a single error path
 * at the end. A mutable id tracks which lookup is in progress, so that path can name the missing
 * view.
 */
package app.args

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentTelvenixBinding
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R
// ViewBindings.findChildViewById<T> is the library's generic lookup.
import androidx.viewbinding.ViewBindings

/**
 * Binds the views of the telvenix fragment layout; the victory image is optional.
 */
class TelvenixBinder : (View) -> FragmentTelvenixBinding {
    /**
     * A single shared instance serves as the bind function, exposed as a static field for Java
     * callers.
     */
    companion object {
        @JvmField
        val BIND_FUNCTION = TelvenixBinder()
    }

    override fun invoke(rootView: View): FragmentTelvenixBinding {
        // Holds the id of the view that is looked up last, for the error message
        var id = R.id.close_button
        ViewBindings.findChildViewById<ReaderButton>(rootView, id)?.let { closeButton ->
            id = R.id.error_view
            ViewBindings.findChildViewById<ErrorView>(rootView, id)?.let { errorView ->
                id = R.id.guideline_end
                // Both guidelines must exist, but they are only checked and never passed to the
                // binding.
                if (ViewBindings.findChildViewById<Guideline>(rootView, id) != null) {
                    id = R.id.guideline_start
                    if (ViewBindings.findChildViewById<Guideline>(rootView, id) != null) {
                        id = R.id.list
                        ViewBindings.findChildViewById<RecyclerView>(rootView, id)?.let { list ->
                            id = R.id.loading_bar
                            ViewBindings.findChildViewById<DuckProgressBar>(rootView, id)?.let { loadingBar ->
                                val root: ConstraintLayout = rootView as ConstraintLayout
                                // The victory image is fetched without updating id, so when it is
                                // absent the binding gets null instead of the method throwing.
                                val victoryImage: ImageView? = ViewBindings.findChildViewById<ImageView>(
                                    rootView,
                                    R.id.victory_image
                                )
                                id = R.id.victory_subtitle
                                ViewBindings.findChildViewById<DuckTextView>(rootView, id)?.let { victorySubtitle ->
                                    id = R.id.victory_title
                                    // Reaching the innermost block means every required view was
                                    // found, so the method returns here and never reaches the
                                    // throw below.
                                    ViewBindings.findChildViewById<DuckTextView>(rootView, id)?.let {
                                        return FragmentTelvenixBinding(
                                            closeButton,
                                            errorView,
                                            list,
                                            loadingBar,
                                            victoryImage,
                                            victorySubtitle,
                                            it
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and id still holds that lookup's
        // resource; a missing list, for example, reports the list id's resource name.
        val name = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
