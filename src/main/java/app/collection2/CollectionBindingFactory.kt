/*
 * Builds a FragmentCollectionBinding from an inflated root view by looking up the tab layout, the
 * title and the view pager by ID, in that order, and stops at the first one not found. The class
 * is itself a function from View to binding, and FACTORY holds one shared instance. missingId
 * follows the lookups, so the thrown message names the ID that came back null.
 */
package app.collection2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import nl.garnolin.donaldduck.components.tabs.DuckTabLayout
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentCollectionBinding
import androidx.viewbinding.ViewBindings

class CollectionBindingFactory : (View) -> FragmentCollectionBinding {
    companion object {
        @JvmField
        val FACTORY: (View) -> FragmentCollectionBinding =
            CollectionBindingFactory()
    }

    override fun invoke(view: View): FragmentCollectionBinding {
        val startGuideline: Guideline? = ViewBindings.findChildViewById<View>(
            view,
            R.id.start_guideline
        ) as Guideline?
        var missingId = R.id.tab_layout
        val tabLayout: DuckTabLayout? = ViewBindings.findChildViewById<View>(
            view,
            missingId
        ) as DuckTabLayout?
        if (tabLayout != null) {
            missingId = R.id.title
            val title: DuckTextView? = ViewBindings.findChildViewById<View>(
                view, missingId
            ) as DuckTextView?
            if (title != null) {
                missingId = R.id.view_pager
                val viewPager: ViewPager2? = ViewBindings.findChildViewById<View>(
                    view,
                    missingId
                ) as ViewPager2?
                if (viewPager != null) {
                    // the root view has to be a ConstraintLayout
                    view as ConstraintLayout
                    return FragmentCollectionBinding(tabLayout, title, viewPager)
                }
            }
        }

        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        val message: String = "Missing required view with ID: ".plus(
            view.resources.getResourceName(missingId)
        )

        // A missing child throws instead of returning a partial binding, so every field of a
        // returned binding is non-null.
        throw NullPointerException(message)
    }
}
