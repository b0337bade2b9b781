package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/**
 * Navigates from this fragment by [directions] (with [options]) when its current destination knows
 * the action: a second event while the first navigation is under way finds another destination and
 * is dropped rather than throwing. Used by the advent calendar.
 */
fun Fragment.navigateSafely(directions: NavDirections, options: NavOptions?) {
    val controller = findNavController()
    if (controller.currentDestination?.getAction(directions.actionId) != null) {
        controller.navigate(directions, options)
    }
}
