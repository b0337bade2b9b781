/*
 * Binds the tinted bottom bar to a NavController both ways: taps navigate, and destination changes
 * reach the bar.
 */
package app.ui

import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import java.lang.ref.WeakReference
import app.navigation.NavigationMenuListener
import nl.garnolin.donaldduck.presentation.background.DuckTintedBottomNavigationView

fun DuckTintedBottomNavigationView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item ->
        NavigationUI.onNavDestinationSelected(item, navController)
    }
    // Held weakly so the controller's listener does not keep the view reachable.
    val weakReference = WeakReference(this)
    navController.addOnDestinationChangedListener(
        NavigationMenuListener(
            weakReference,
            navController
        )
    )
}
