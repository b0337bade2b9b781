package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/**
 * A fragment's navigation along an action of its graph. Used by the maze screen
 * (MazeFragmentHandler kind 0).
 */
object FragmentNavigation {
    /** No options of their own: the action's. */
    val defaultOptions: NavOptions? = null

    fun navigateFragment(fragment: Fragment, directions: NavDirections, options: NavOptions?) {
        fragment.findNavController().navigate(directions, options)
    }
}
