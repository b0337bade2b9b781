package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController

/**
 * True while this screen may not navigate: its graph has moved on to another destination (a
 * navigation it started is under way), so a second tap does not navigate twice. Used by the panel
 * reader (PanelActionHandler kind 1).
 */
fun Fragment.isNavigationBlocked(): Boolean =
    (findNavController().currentDestination as? FragmentNavigator.Destination)?.className != this::class.java.name
