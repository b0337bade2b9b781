package navigation

/**
 * A host with the app's bottom tabs (MainActivity): screens ask it to switch to a tab by the tab's
 * menu item id (one of MainTabs.tabIds).
 */
interface TabNavigator {
    fun selectTab(tabId: Int)
}
