/*
 * Builds a FragmentProfileBinding from the inflated profile layout by finding child views by id.
 * The required views are checked one after another in nested ifs. Before each check, missingId is
 * set to the id of the view about to be checked. When a lookup returns null, control falls out of
 * the nesting, and the exception names the first required view that is absent. Optional lookups
 * happen along the way without any check.
 */
package app.profile3

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FragmentProfileBinding
import com.facebook.shimmer.ShimmerFrameLayout
import nl.garnolin.donaldduck.components.cards.PrivoVanView
import nl.garnolin.donaldduck.components.toolbar.DuckHeroToolbar
import nl.garnolin.donaldduck.presentation.R

public object ProfileBindingFunction : (View) -> FragmentProfileBinding {
    /**
     * Precondition: view must be the profile layout's root CoordinatorLayout. The cast below
     * throws ClassCastException otherwise, but only after the four club pass views have been
     * found.
     */
    public override fun invoke(view: View): FragmentProfileBinding {
        val barrier: Barrier? = ViewBindings.findChildViewById(view, R.id.barrier)
        val privoVan: PrivoVanView? = ViewBindings.findChildViewById(view, R.id.club_pass)
        // Id of the view that is reported when a required view is missing
        var missingId: Int = R.id.club_pass
        // Each required view opens one more nesting level, so a null here skips every later
        // lookup.
        if (privoVan != null) {
            val privoVanBenefits: Button? = ViewBindings.findChildViewById(view, R.id.club_pass_benefits)
            missingId = R.id.club_pass_benefits
            if (privoVanBenefits != null) {
                val privoVanBenefitsShimmer: ShimmerFrameLayout? = ViewBindings.findChildViewById(view, R.id.club_pass_benefits_shimmer)
                missingId = R.id.club_pass_benefits_shimmer
                if (privoVanBenefitsShimmer != null) {
                    val privoVanContainer: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.club_pass_container)
                    missingId = R.id.club_pass_container
                    if (privoVanContainer != null) {
                        val privoVanEnd: Guideline? = ViewBindings.findChildViewById(view, R.id.club_pass_end)
                        // These guideline lookups are nullable and unchecked, so a layout without
                        // them still binds.
                        val privoVanStart: Guideline? = ViewBindings.findChildViewById(view, R.id.club_pass_start)
                        val guideline: Guideline? = ViewBindings.findChildViewById(view, R.id.guideline)
                        // A root of another type throws ClassCastException here instead of the
                        // missing-view NullPointerException.
                        val rootLayout: CoordinatorLayout = view as CoordinatorLayout
                        val profileHeader: Barrier? = ViewBindings.findChildViewById(view, R.id.profile_header)
                        val profileList: RecyclerView? = ViewBindings.findChildViewById(view, R.id.profile_list)
                        missingId = R.id.profile_list
                        if (profileList != null) {
                            // profileListContainer has no check and no missingId, so it reaches
                            // the binding even when null.
                            val profileListContainer: LinearLayout? = ViewBindings.findChildViewById(view, R.id.profile_list_container)
                            val profileMenuList: RecyclerView? = ViewBindings.findChildViewById(view, R.id.profile_menu_list)
                            missingId = R.id.profile_menu_list
                            if (profileMenuList != null) {
                                val profileScrollView: NestedScrollView? = ViewBindings.findChildViewById(view, R.id.profile_scroll_view)
                                // Only scrollView is required. profileScrollView above is looked
                                // up without a check.
                                val scrollView: NestedScrollView? = ViewBindings.findChildViewById(view, R.id.scroll_view)
                                missingId = R.id.scroll_view
                                if (scrollView != null) {
                                    val toolbar: DuckHeroToolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
                                    missingId = R.id.toolbar
                                    if (toolbar != null) {
                                        // Reached only when all eight checked views exist. The
                                        // binding receives them together with the nullable
                                        // profileListContainer.
                                        return FragmentProfileBinding(privoVan, privoVanBenefits, privoVanBenefitsShimmer, privoVanContainer, profileList, profileListContainer, profileMenuList, scrollView, toolbar)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the check that failed. For example, if the toolbar
        // lookup returns null, missingId was just set to R.id.toolbar, and its full
        // package:type/entry name goes into the message.
        val resourceName: String = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
