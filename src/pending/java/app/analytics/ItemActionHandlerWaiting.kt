// ItemActionHandler, kinds 0-3 (the collection tab's download button and the confirmations of a
// running download's cancel, a download's removal and deletion), moved here unchanged: kind 0 calls
// the tab view model's download delegate, which waits (CollectionTabViewModelWaiting.kt;
// download(metadata) is the build's DownloadDelegate.handleDownloadState), and
// dialogs.DownloadActions, DownloadItemAction are held nowhere. (Imports: common.Completed,
// dialogs.DownloadActions, app.download.DownloadMetadata)

// ItemActionHandler.handle, kinds 0-3:
            0 -> {
                val item = value as CollectionViewItem
                val viewModel = owner.viewModel
                val metadata = DownloadMetadata(
                    item.id,
                    item.title,
                    item.isEdition,
                    item.downloadButtonState
                )
                viewModel.downloadDelegate.download(metadata)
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

