package app.content2

import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.binding.MainScaffoldBinding
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.background.DuckTintedBottomNavigationView

class ActivityMainBindingInflater : (LayoutInflater) -> MainScaffoldBinding {
    override operator fun invoke(layoutInflater: LayoutInflater): MainScaffoldBinding {
        // Inflated without a parent; the root must be a CoordinatorLayout or the cast throws.
        val inflate = layoutInflater.inflate(R.layout.activity_main, null, false)
        val coordinatorLayout = inflate as CoordinatorLayout
        // id always holds the view being looked up, so the exception below names the first missing
        // view.
        var id = R.id.miniplayer
        val composeView = ViewBindings.findChildViewById<ComposeView>(inflate, id)
        if (composeView != null) {
            id = R.id.nav_view
            val duckTintedBottomNavigationView =
                ViewBindings.findChildViewById<DuckTintedBottomNavigationView>(inflate, id)
            if (duckTintedBottomNavigationView != null) {
                id = R.id.player
                val composeView2 = ViewBindings.findChildViewById<ComposeView>(inflate, id)
                if (composeView2 != null) {
                    id = R.id.separator
                    // The separator must exist, but it is not kept in the binding.
                    if (ViewBindings.findChildViewById<android.view.View>(inflate, id) != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(inflate, id)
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
        // Reached when any required view is absent; lookups stop at the first missing one.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(id)
        )
    }
}
