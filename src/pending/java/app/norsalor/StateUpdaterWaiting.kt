// StateUpdater (src/main/java/app/norsalor/StateUpdater.kt): applyUpdate and its indexes 0 and 5 (s17: 6 is in),
// moved here unchanged: they read app.comic.model.EditionInfo (its comics, copy(hoedzoekerItem)),
// ui.text.QuadTuple, app.analytics.CollectionViewItem's downloadButtonState, app.toolbar.ToolbarAction
// and view model members held nowhere (pendingEdition as a var, collectJob, fetchJob, scope's flow
// for the edition, fetchHoedzoekerIds, viewState with favourite and children of those types).
// (Imports below, as they stood.)
import androidx.lifecycle.viewModelScope
import app.analytics.CollectionViewItem
import app.buttons.DownloadStatus
import app.comic.model.EditionInfo
import app.toolbar.ToolbarAction
import kotlinx.coroutines.launch
import ui.common.UiUtils
import ui.text.QuadTuple

// StateUpdater.applyUpdate:
    @Suppress("UNCHECKED_CAST")
    suspend fun applyUpdate(
        quad: QuadTuple<
            Result<EditionInfo, ErrorMessage>,
            DownloadStatus,
            Result<CollectionViewItem, ErrorMessage>,
            Map<String, String?>
        >
    ) {
        // The second and third components go by their position in the tuple, not their names: the
        // second is shown as the favourite status and the third decides the download button.
        val (editionResult, favouriteStatus, downloadStatus, hoedzoekerIds) = quad
        // Only a Success becomes the pending edition; Loading and Failure leave the last good
        // edition in place.
        if (editionResult is Success) {
            viewModel.pendingEdition = editionResult.value
            viewModel.pendingState.value = editionResult.value
        }
        val state = viewModel.viewState
        // Retry until the copy is made from the value actually replaced, so another writer's
        // change in between is never lost.
        while (true) {
            val expect = state.value
            val downloadButton = when (downloadStatus) {
                is Success -> downloadStatus.value.downloadButtonState
                is Failure -> DownloadStatus.Failed
                else -> DownloadStatus.Loading
            }
            if (state.compareAndSet(
                    expect,
                    expect.copy(
                        metadata = UiUtils.mapResult(editionResult) { edition ->
                            (edition as EditionInfo).copy(hoedzoekerItem = hoedzoekerIds[edition.id])
                        },
                        favourite = favouriteStatus,
                        download = downloadButton
                    )
                ))
                break
        }
    }


// StateUpdater.emit, index 0:
            0 -> run {
                // A null edition is ignored, so nothing is reloaded until an edition exists.
                val editionInfoOrNull = value as EditionInfo?
                if (editionInfoOrNull != null) {
                    // Cancel the previous load first so only one progress collection runs at a
                    // time.
                    viewModel.collectJob?.cancel()
                    viewModel.collectJob = viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        viewModel.scope.load(viewModel.getEditionId(), force = true)
                            .collect(StateUpdater(viewModel, 7))
                    }
                    val items = editionInfoOrNull.comics
                    // Same for the fetch, so results for an older comic list cannot arrive after
                    // newer ones.
                    viewModel.fetchJob?.cancel()
                    viewModel.fetchJob = viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        viewModel.fetchHoedzoekerIds(items)
                    }
                }
            }

// StateUpdater.emit, index 5:
            5 -> run {
                applyUpdate(value as QuadTuple<Result<EditionInfo, ErrorMessage>, DownloadStatus, Result<CollectionViewItem, ErrorMessage>, Map<String, String?>>)
            }
