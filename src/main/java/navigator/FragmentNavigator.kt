package navigator

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/** Navigates from a screen of the main graph. */
object FragmentNavigator {

    /** Options of a plain navigation: the destination goes on top of the back stack. */
    val DEFAULT_OPTIONS: NavOptions = NavOptions.Builder().build()

    fun navigate(fragment: Fragment, directions: NavDirections, options: NavOptions?) {
        fragment.findNavController().navigate(directions, options)
    }
}
