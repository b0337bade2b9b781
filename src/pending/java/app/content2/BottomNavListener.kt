package app.content2

import android.view.MenuItem
import app.navigation.args.k0_2
import app.util3.se_2
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R

class BottomNavListener(private val activity: MainActivity) : lf.n_2,
    lf.o_2 {

    override fun d(item: MenuItem): Boolean {
        val navController = activity.navController
        // Navigates to the destination whose id matches the menu item, using the default
        // navigation animations.
        navController.c(
            item.itemId,
            null,
            k0_2(
                true,
                true,
                se_2.b(navController.b.g()).F.c,
                false,
                true,
                R.animator.nav_default_enter_anim,
                R.animator.nav_default_exit_anim,
                R.animator.nav_default_pop_enter_anim,
                R.animator.nav_default_pop_exit_anim
            ),
            null
        )
        val viewModel = activity.viewModel
        val tabName = when (item.itemId) {
            R.id.nav_discover -> "discover_click_bottom_navigation"
            R.id.nav_library -> "library_click_bottom_navigation"
            R.id.nav_games -> "games_click_bottom_navigation"
            R.id.nav_clubhouse -> "clubhouse_click_bottom_navigation"
            R.id.nav_profile -> "profile_click_bottom_navigation"
            else -> null
        }
        // Only the five known tabs are tracked; other item ids still navigate and are still
        // reported as handled.
        if (tabName != null) viewModel.tracker.track(tabName, emptyMap<Any?, Any?>())
        return true
    }
}
