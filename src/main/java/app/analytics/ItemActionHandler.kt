package app.analytics

import function.ValueHandler
import navigation.TabNavigator
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.MainTabs

/**
 * switchId picks the action and the expected value type. 0 takes a CollectionViewItem, 1 to 3 take
 * DownloadMetadata, and any other id ignores the value. Kinds 0-3 (the download button and its
 * confirmations) wait in ItemActionHandlerWaiting.kt with the tab's download delegate; until they
 * come back the default answers them.
 */
class ItemActionHandler(
    val owner: CollectionTabFragment,
    val switchId: Int
) : ValueHandler {
    override fun invoke(value: Any?) {
        when (switchId) {
            else -> {
                // Switches to tab index 1 only when the activity is a TabNavigator; otherwise
                // nothing happens.
                val activity = owner.requireActivity()
                val navigator = activity as? TabNavigator
                if (navigator != null) {
                    val tabIndex = MainTabs.tabIds[1]
                    (navigator as MainActivity).selectTab(tabIndex)
                }
            }
        }
    }
}
