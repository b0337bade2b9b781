package navigation

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import navigator.FragmentNavigator

/** Options of a plain navigation of the main graph (FragmentNavigator.DEFAULT_OPTIONS). */
val defaultNavOptions: NavOptions get() = FragmentNavigator.DEFAULT_OPTIONS

/** Navigates from this screen to [directions]. */
fun Fragment.navigateTo(directions: NavDirections, options: NavOptions?) {
    FragmentNavigator.navigate(this, directions, options)
}

/** Runs [onBack] instead of the default back handling while this screen's view lives. */
fun Fragment.handleBackPress(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBack() }
}
