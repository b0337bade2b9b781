/*
 * Inflates the main activity layout with no parent and wraps its root and five child views in a
 * MainScaffoldBinding. Each child is looked up in turn, and id always holds the id of the lookup
 * in progress. A missing view therefore stops the chain, and the exception names that exact
 * resource.
 */
package app.content2

import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.MainScaffoldBinding
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.background.DuckTintedBottomNavigationView
import ui.common.UiUtils

class ActivityMainBindingInflater : (LayoutInflater) -> MainScaffoldBinding {
    override operator fun invoke(layoutInflater: LayoutInflater): MainScaffoldBinding {
        // With a null parent and attachToRoot false, the returned view is the layout root itself,
        // which must be a CoordinatorLayout or the cast throws.
        val inflate = layoutInflater.inflate(R.layout.activity_main, null, false)
        val coordinatorLayout = inflate as CoordinatorLayout
        var id = R.id.miniplayer
        val composeView = UiUtils.findChildViewById(inflate, id) as ComposeView?
        if (composeView != null) {
            id = R.id.nav_view
            val duckTintedBottomNavigationView =
                UiUtils.findChildViewById(inflate, id) as DuckTintedBottomNavigationView?
            if (duckTintedBottomNavigationView != null) {
                id = R.id.player
                val composeView2 = UiUtils.findChildViewById(inflate, id) as ComposeView?
                if (composeView2 != null) {
                    id = R.id.separator
                    // The separator is only checked for presence and is not kept in the binding.
                    if (UiUtils.findChildViewById(inflate, id) != null) {
                        id = R.id.toolbar
                        val toolbar = UiUtils.findChildViewById(inflate, id) as Toolbar?
                        if (toolbar != null) {
                            return MainScaffoldBinding(
                                coordinatorLayout,
                                composeView,
                                duckTintedBottomNavigationView,
                                composeView2,
                                toolbar
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id names the first missing view.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(id)
        )
    }
}
