package app.util3

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Used by AdventCalendarActivity.onCreate, as `ActivityNavigation.navControllerFor(this,
 * R.id.nav_host_fragment)`: the navigation controller of the activity's navigation host fragment
 * with [id] (found in the activity's fragments, so it can be asked for in onCreate, before the
 * host's view is attached).
 */
object ActivityNavigation {
    fun navControllerFor(activity: FragmentActivity, id: Int): NavController =
        (activity.supportFragmentManager.findFragmentById(id) as NavHostFragment).navController
}
