package app.norsalor

import androidx.lifecycle.viewModelScope
import app.analytics.CollectionViewItem
import app.buttons.DownloadStatus
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.comic.model.EditionInfo
import app.edition.EditionProgress
import app.progress.ProgressComplete
import app.progress.ProgressNone
import app.progress.ProgressUnchanged
import app.progress.ProgressValue
import app.toolbar.ToolbarAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.common.UiUtils
import ui.text.DebugValue
import ui.text.QuadTuple

/**
 * Receives values from several flows and writes them into the view model's state; caseIndex picks
 * how each value is read, and any index above 6 (7 is the one used) takes the progress branch.
 */
class StateUpdater(
    private val viewModel: NorsaLorViewModel,
    private val caseIndex: Int
) : FlowCollector<Any?> {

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

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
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
            1 -> run {
                // Indexes 1 to 4 are the four favourite mutations from FavouriteToggler; all of
                // them only set the message.
                val message = value as DebugValue
                val state = viewModel.viewState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(message = message)))
                        break
                }
            }
            2 -> run {
                val message = value as DebugValue
                val state = viewModel.viewState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(message = message)))
                        break
                }
            }
            3 -> run {
                val message = value as DebugValue
                val state = viewModel.viewState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(message = message)))
                        break
                }
            }
            4 -> run {
                val message = value as DebugValue
                val state = viewModel.viewState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(message = message)))
                        break
                }
            }
            5 -> run {
                applyUpdate(value as QuadTuple<Result<EditionInfo, ErrorMessage>, DownloadStatus, Result<CollectionViewItem, ErrorMessage>, Map<String, String?>>)
            }
            6 -> run {
                val children = value as ToolbarAction
                val state = viewModel.viewState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(children = children)))
                        break
                }
            }
            else -> run {
                // Loading maps to -1, which the mapping below treats as "no change".
                val result = value as Result<EditionProgress, ErrorMessage>
                viewModel.selectedState.value = (result as? Success)?.value
                val totalProgress = when (result) {
                    is Success -> result.value.totalProgress
                    is Failure -> 0
                    is Loading -> -1
                }
                // For example, 0 gives ProgressNone, 42 gives ProgressValue(42), and 100 or more
                // gives ProgressComplete.
                val combined = when {
                    totalProgress == -1 -> ProgressUnchanged
                    totalProgress == 0 -> ProgressNone
                    totalProgress in 1..99 -> ProgressValue(totalProgress)
                    else -> ProgressComplete
                }
                // While loading, keep the last known progress
                val resolvedProgress =
                    if (combined is ProgressUnchanged) viewModel.editionCache ?: ProgressUnchanged else combined
                // Stored so the next Loading result can show it again.
                viewModel.editionCache = resolvedProgress
                val state = viewModel.viewState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(progress = resolvedProgress)))
                        break
                }
            }
        }
    }
}
