package app.navigation

import android.os.Bundle
import androidx.navigation.ui.NavigationUI
import app.navigation.args.NavCallback
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import java.lang.ref.WeakReference
import menus.MenuBarView

class NavigationMenuListener(
    val menuRef: WeakReference<MenuBarView>,
    val navController: NavController
) : NavCallback {
    override fun onNavigate(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        val view = menuRef.get()
        // Once the menu view is collected, the listener removes itself so the controller stops
        // calling it.
        if (view == null) {
            navController.controllerImpl.destinationListeners.remove(this)
            return
        }
        // Graphs are skipped; only a leaf destination can match a menu item.
        if (destination is NavGraph) return
        val menu = view.menu
        var h = 0
        val size = menu.size()
        // Every matching item is checked; nothing here unchecks items.
        while (h < size) {
            val item = menu.getItem(h)
            if (NavigationUI.matchDestination(item.itemId, destination)) {
                item.isChecked = true
            }
            h++
        }
    }
}
