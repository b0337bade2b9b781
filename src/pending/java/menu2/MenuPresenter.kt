/*
 * Rebuilds an Android Menu from the MenuModel a provider returns. Action items become always-shown
 * items with click listeners, header items start a new group, and separator items are added
 * through a helper only on API 28 and above.
 */
package menu2

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import menumodel.ActionItem
import menumodel.HeaderItem
import menumodel.MenuModel
import menumodel.SeparatorItem
import menusupport.MenuItemHelper

class MenuPresenter(
    val callbacks: MenuCallbacks,
    val itemsProvider: MenuProvider,
    val positionProvider: MenuProvider,
    val anchorView: View
) {

    fun populateMenu(menu: Menu): Boolean {
        // A null model returns false before clear, so the menu's current items stay.
        val model = itemsProvider.invoke() as MenuModel? ?: return false
        // Clearing first keeps repeated calls from adding duplicate items.
        menu.clear()
        // Items get consecutive ids and orders; a header item starts a new group.
        var order = 1
        var gid = 1
        for (item in model.items) {
            when {
                item is ActionItem -> {
                    val menuItem = menu.add(gid, order, order, item.label)
                    order++
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    menuItem.setOnMenuItemClickListener(MenuItemClickListener(item, this, 0))
                }
                // A header adds no item. For Action, Header, Action the actions get ids 1 and 2 in
                // groups 1 and 2.
                item is HeaderItem -> gid++
                item is SeparatorItem && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    // A separator also uses up an order number, but below API 28 it is skipped and
                    // uses none.
                    MenuItemHelper.addItem(menu, order++, anchorView.context, item.label, item.payload)
                }
            }
        }
        return true
    }
}
