// CollectionTabViewModel: its download delegate, moved here so that the rest of the tab comes in.
// presentation.downloads.DownloadDelegate is in the build, but nothing builds its one
// implementation, DownloadsViewModel (its add-offline use cases, app/comic ComicDownloadManager and
// EditionDownloader, wait), so the view model factory cannot give the tab one. When it can, these
// lines go back, with the delegate's names as the build's DownloadDelegate has them (the first
// commit's tab named them otherwise: limitAlert = errorEvents (the offline-limit popup),
// downloadStarted = unavailableEvents (a download running: cancel?), downloadRemoved =
// networkErrorEvents (a downloaded item: remove?), downloadError = pendingWifiDownloads (no Wi-Fi:
// download anyway?), downloadMessage = the delegate's messages, download(metadata) =
// handleDownloadState(metadata); the tab's own `messages` then needs another name or
// `override`). (Imports: presentation.downloads.DownloadDelegate)

// CollectionTabViewModel constructor, after collectionTabDependency:
    private val downloadDelegate: DownloadDelegate,
// supertypes:
) : ViewModel(),
    DownloadDelegate by downloadDelegate {
// init, first:
        // The delegate is closed when this view model is cleared.
        addCloseable(downloadDelegate)

// CollectionTabFragment.onViewCreated, the download observers (with the fragment's
// onDownloadClicked, showLimitAlert, onDownloadStarted, onDownloadRemoved, onDownloadError, held
// nowhere):
        viewModel.limitAlert.e(viewLifecycleOwner, this::showLimitAlert)
        viewModel.downloadStarted.e(viewLifecycleOwner) { onDownloadStarted(it) }
        viewModel.downloadRemoved.e(viewLifecycleOwner) { onDownloadRemoved(it) }
        viewModel.downloadError.e(viewLifecycleOwner) { onDownloadError(it) }
        viewModel.downloadMessage.e(viewLifecycleOwner, this::onShowMessage)
