package nl.garnolin.donaldduck.presentation.homepage.utilities

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import logging.Logger2

class DuckScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior() {
    public override fun layoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ) {
        // Either exception from the parent layout pass is logged and swallowed, so a failed pass
        // does not crash the homepage.
        try {
            super.layoutChild(parent, child, layoutDirection)
        } catch (e: IllegalArgumentException) {
            Logger2.instance.log("Scrolling behavior on homepage failed", e)
        } catch (e: IllegalStateException) {
            Logger2.instance.log("Scrolling behavior on homepage failed", e)
        }
    }
}
