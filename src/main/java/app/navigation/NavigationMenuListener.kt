/*
 * Keeps a navigation bar's checked item in step with the controller's current destination. On each
 * change it reads the bar through a weak reference and unregisters itself once the bar is gone. It
 * then checks every menu item whose id matches the destination or any graph that contains it.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import java.lang.ref.WeakReference
import com.google.android.material.navigation.NavigationBarView

class NavigationMenuListener(
    val menuRef: WeakReference<out NavigationBarView>,
    val navController: NavController
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val view = menuRef.get()
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        // Graph destinations are skipped, so only leaf destinations move the selection.
        if (destination is NavGraph) return
        val menu = view.menu
        var index = 0
        val size = menu.size()
        while (index < size) {
            val item = menu.getItem(index)
            if (destination.hierarchy.any { it.id == item.itemId }) {
                item.isChecked = true
            }
            index++
        }
    }
}
