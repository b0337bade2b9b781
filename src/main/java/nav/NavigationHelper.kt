package nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.navigation.isNavigationBlocked
import navigation.navigateTo

/**
 * A screen's navigation as the page reader's handler of its events takes it
 * (ui.callback.dispatch.ReadingPageEventHandler), through the navigation of a screen
 * (navigation.navigateTo, navigation.defaultNavOptions) and app.navigation.isNavigationBlocked.
 */
object NavigationHelper {
    val defaultNavOptions: NavOptions get() = navigation.defaultNavOptions

    fun isNavigationBlocked(fragment: Fragment): Boolean = fragment.isNavigationBlocked()

    fun navigate(fragment: Fragment, directions: NavDirections, options: NavOptions?) {
        fragment.navigateTo(directions, options)
    }
}
