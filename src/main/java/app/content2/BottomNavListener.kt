/*
 * Handles taps on the bottom navigation for MainActivity. It navigates the activity's nav
 * controller to the destination whose id equals the tapped item's id, then reports the tap through
 * the view model's tracker. The one method serves both the deprecated and the current listener
 * interface.
 */
package app.content2

import android.view.MenuItem
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R

@Suppress("DEPRECATION")
class BottomNavListener(private val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener,
    NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = activity.navController
        // Single-top avoids stacking a second copy of the current tab. Popping to the graph's
        // start destination with saveState, together with setRestoreState, saves each tab's back
        // stack on leaving and restores it on return.
        navController.navigate(
            item.itemId,
            null,
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
                .setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
                .build(),
            null
        )
        val viewModel = activity.viewModel
        // Only these five items are tracked; any other id still navigates but sends no event.
        val tabName = when (item.itemId) {
            R.id.nav_discover -> "discover_click_bottom_navigation"
            R.id.nav_library -> "library_click_bottom_navigation"
            R.id.nav_games -> "games_click_bottom_navigation"
            R.id.nav_clubhouse -> "clubhouse_click_bottom_navigation"
            R.id.nav_profile -> "profile_click_bottom_navigation"
            else -> null
        }
        if (tabName != null) viewModel.tracker.trackAction(tabName, emptyMap())
        // Returning true marks the tapped item as selected, tracked or not.
        return true
    }
}
