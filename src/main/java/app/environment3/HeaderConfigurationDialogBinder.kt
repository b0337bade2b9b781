/*
 * Builds the view binding for the header configuration dialog from an inflated root. Seven
 * children are looked up by id and cast to their expected types, and all of them must be present.
 * If any is absent, an exception names the first missing one in a fixed order. Otherwise the root,
 * the switch and the list are wrapped in the binding.
 */
package app.environment3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.presentation.databinding.FragmentHeaderConfigurationDialogBinding
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.background.DuckTintedMaterialSwitch

object HeaderConfigurationDialogBinder {
    fun bind(rootView: View): FragmentHeaderConfigurationDialogBinding {
        val viewC = R.id.checkbox
        // The nullable cast keeps a missing view as null, but a view of another class throws
        // ClassCastException rather than the missing-view error.
        val checkbox = ViewBindings.findChildViewById<View>(rootView, viewC) as DuckTintedMaterialSwitch?

        val viewGE = R.id.guideline_end
        val guideline_end = ViewBindings.findChildViewById<View>(rootView, viewGE) as Guideline?

        val viewGS = R.id.guideline_start
        val guideline_start = ViewBindings.findChildViewById<View>(rootView, viewGS) as Guideline?

        val viewI = R.id.items
        val items = ViewBindings.findChildViewById<View>(rootView, viewI) as RecyclerView?

        val viewSV = R.id.scroll_view
        val scroll_view = ViewBindings.findChildViewById<View>(rootView, viewSV) as ConstraintLayout?

        val viewT = R.id.title
        val title = ViewBindings.findChildViewById<View>(rootView, viewT) as DuckTextView?

        val viewTD = R.id.top_divider
        // The divider is checked only for presence, so any View type is accepted.
        val top_divider = ViewBindings.findChildViewById<View>(rootView, viewTD)

        // Missing required view
        if (checkbox == null || guideline_end == null || guideline_start == null || items == null || scroll_view == null || title == null || top_divider == null) {
            // When several views are missing, this order picks the one reported: if both the
            // switch and the list are absent, the switch's id is named.
            val missingId = when {
                checkbox == null -> viewC
                guideline_end == null -> viewGE
                guideline_start == null -> viewGS
                items == null -> viewI
                scroll_view == null -> viewSV
                title == null -> viewT
                else -> viewTD
            }
            // getResourceName returns the full "package:id/entry" form, so the message names the
            // view id without needing the integer.
            val resName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resName))
        }
        // The guidelines, scroll view, title and divider are only checked for presence and are not
        // passed on; the root cast throws if the layout root is not a ConstraintLayout.
        return FragmentHeaderConfigurationDialogBinding(
            rootView as ConstraintLayout,
            checkbox,
            items
        )
    }
}
