/*
 * Routes ProfileFragment callbacks by variant: a menu item id goes to the view model as its menu
 * destination, a collection title becomes a navigation item, and a developer flag picks which
 * toolbar menu to inflate. The value's type must match the variant or the cast throws.
 */
package app.profile3

import ui.text.StringResource
import ui.text.DebugValue
import app.menu.MenuDirections
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.ProfileFragment

/** Callbacks of [ProfileFragment]: menu clicks (0), collection clicks (1) and developer mode changes (other). */
class ProfileFragmentCallback(
    private val fragment: ProfileFragment,
    private val variant: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val menuItemId = value as Int
                fragment.viewModel.navigate(MenuDirections.getMenuDestination(menuItemId))
            }
            1 -> {
                val title = value as DebugValue
                // Only the favourites title opens favourites; any other title opens downloads.
                val item = NavigationItem(
                    title,
                    null,
                    if (title == StringResource(R.string.title_collection_favourites)) FavouritesTarget else DownloadsTarget,
                )
                fragment.viewModel.navigate(item)
            }
            else -> {
                val isDeveloper = value as Boolean
                // Nothing inflates while the binding is null.
                fragment.binding?.toolbar?.inflateMenu(
                    if (isDeveloper) R.menu.profile_developer_menu else R.menu.profile_menu,
                )
            }
        }
    }
}
