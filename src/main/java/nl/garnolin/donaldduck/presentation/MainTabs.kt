package nl.garnolin.donaldduck.presentation

/**
 * The tabs of MainActivity's bottom navigation, in menu order (menu bottom_nav_menu): each id is a
 * menu item and the main graph's destination it opens. The first is the home tab (back on another
 * tab returns to it), the last is the profile tab.
 */
object MainTabs {
    @JvmField
    val tabIds: List<Int> = listOf(
        R.id.nav_discover,
        R.id.nav_library,
        R.id.nav_games,
        R.id.nav_clubhouse,
        R.id.nav_profile,
    )
}

/**
 * The main graph's top-level destinations: the tabs. On them the toolbar shows no up arrow; on the
 * last one (the profile tab) the profile screen shows no back button either.
 */
object PrimaryDestinations {
    @JvmField
    val ids: List<Int> = MainTabs.tabIds
}
