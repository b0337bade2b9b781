/*
 * Builds the view binding for the filter dialog from an inflated root. Six children are looked up
 * by id and all must be present. If any is absent, a NullPointerException names the first missing
 * one in a fixed order. Otherwise the root, the option list and the title are wrapped in the
 * binding.
 */
package app.filtering

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.presentation.databinding.FragmentFilterDialogBinding
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

object FragmentFilterDialogBinder {
    fun bind(rootView: View): FragmentFilterDialogBinding {
        val viewFO = R.id.filter_options
        val filter_options = ViewBindings.findChildViewById<RecyclerView>(rootView, viewFO)

        val viewGE = R.id.guideline_end
        val guideline_end = ViewBindings.findChildViewById<Guideline>(rootView, viewGE)

        val viewGS = R.id.guideline_start
        val guideline_start = ViewBindings.findChildViewById<Guideline>(rootView, viewGS)

        val viewSV = R.id.scroll_view
        val scroll_view = ViewBindings.findChildViewById<ConstraintLayout>(rootView, viewSV)

        val viewT = R.id.title
        val title = ViewBindings.findChildViewById<DuckTextView>(rootView, viewT)

        val viewTD = R.id.top_divider
        // The divider is checked only for presence and is fetched as a plain View.
        val top_divider = ViewBindings.findChildViewById<View>(rootView, viewTD)

        // Missing required view
        if (filter_options == null || guideline_end == null || guideline_start == null || scroll_view == null || title == null || top_divider == null) {
            // When several views are missing, this order decides which id is named; for example, a
            // missing list is reported ahead of a missing title.
            val missingId = when {
                filter_options == null -> viewFO
                guideline_end == null -> viewGE
                guideline_start == null -> viewGS
                scroll_view == null -> viewSV
                title == null -> viewT
                else -> viewTD
            }
            // The resource name gives the readable "package:id/entry" form of the id in the error
            // message.
            val resName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resName))
        }
        // The guidelines, scroll view and divider serve only the presence check; the root cast
        // throws if the layout root is not a ConstraintLayout.
        return FragmentFilterDialogBinding(
            rootView as ConstraintLayout,
            filter_options,
            title
        )
    }
}
