/*
 * Lays out the scrolling view under the app bar as AppBarLayout.ScrollingViewBehavior does, but
 * logs an IllegalArgumentException or IllegalStateException from that layout through Timber
 * instead of letting it crash.
 */
package nl.garnolin.donaldduck.presentation.homepage.utilities

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import timber.log.Timber

class DuckScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior() {
    public override fun layoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ) {
        // Exceptions of any other type still reach the caller.
        try {
            super.layoutChild(parent, child, layoutDirection)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Scrolling behavior on homepage failed")
        } catch (e: IllegalStateException) {
            Timber.e(e, "Scrolling behavior on homepage failed")
        }
    }
}
