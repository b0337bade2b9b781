package app.analytics

import app.download.DownloadMetadata
import dialogs.DownloadActions
import function.ValueHandler
import navigation.TabNavigator
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.MainTabs

/**
 * switchId picks the action and the expected value type. 0 takes a CollectionViewItem, 1 to 3 take
 * DownloadMetadata, and any other id ignores the value. (download(metadata) is
 * the delegate's handleDownloadState; the item's download state goes to it as the delegate's
 * view state.)
 */
class ItemActionHandler(
    val owner: CollectionTabFragment,
    val switchId: Int
) : ValueHandler {
    override fun invoke(value: Any?) {
        when (switchId) {
            0 -> {
                val item = value as CollectionViewItem
                val viewModel = owner.viewModel
                val metadata = DownloadMetadata(
                    item.id,
                    item.title,
                    item.isEdition,
                    item.downloadButtonState.toViewState()
                )
                viewModel.downloadDelegate.handleDownloadState(metadata)
            }

            1 -> {
                val item = value as DownloadMetadata
                // Each confirmation gets a DownloadItemAction with its own code: cancel 1, remove
                // 0, delete 2. These codes differ from switchId.
                DownloadActions.confirmCancel(owner, DownloadItemAction(owner, item, 1))
            }

            2 -> {
                val item = value as DownloadMetadata
                DownloadActions.confirmRemove(owner, item.isEdition, DownloadItemAction(owner, item, 0))
            }

            3 -> {
                val item = value as DownloadMetadata
                DownloadActions.confirmDelete(owner, DownloadItemAction(owner, item, 2))
            }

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
