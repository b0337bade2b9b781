package app.comicdetail

import app.privovan.result.DataResult
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import nl.garnolin.donaldduck.data.comic.ComicResponse
import comic.ComicProgress
import downloaddetails.ComicDownloadDetails
import downloadstate.DownloadInfoLoading
import downloadstate.DownloadInfoUnavailable
import downloadstate.DownloadableCard
import readstate.Finished
import progress.InitialProgress as LoadingState
import readstate.InProgress
import readstate.NotStarted
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ui.text.DebugValue

/**
 * kind picks which view model state an emission updates. Kinds 1 and 2 show a message; kind 3
 * takes the combined metadata, download card and download details (ComicDetailsContinuation's
 * Triple; the loaded comic is the backend's ComicResponse).
 * The progress kind (the rest) reads the view model's progress and the view state's progress as
 * its read state.
 */
class ComicDetailsUpdateHandler(
    private val kind: Int,
    private val viewModel: ComicDetailViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(param0: Any?) {
        when (kind) {
            0 -> {
                // Only non-null messages trigger a refresh; null emissions are ignored.
                if (param0 != null) {
                    viewModel.refresh()
                }
            }

            1 -> {
                viewModel.viewState.update { it.copy(message = param0 as DebugValue) }
            }

            2 -> {
                viewModel.viewState.update { it.copy(message = param0 as DebugValue) }
            }

            3 -> {
                param0 as Triple<DataResult<*>, DownloadableCard, DataResult<*>>
                // item stays null unless metadata succeeded, so comicInfo keeps its old value on
                // Loading or Failure.
                val item = if (param0.first is Success<*>) (param0.first as Success<*>).item as ComicResponse? else null
                if (param0.first is Success<*>) {
                    viewModel.comicInfo = item
                }

                // Success carries real details, Failure means unavailable, and anything else still
                // counts as loading.
                val updatedDownloadInfo =
                    when (val downloadDetails = param0.third) {
                        is Success<*> -> (downloadDetails.item as ComicDownloadDetails).downloadInfo
                        is Failure -> DownloadInfoUnavailable
                        else -> DownloadInfoLoading
                    }

                // All three parts land in one atomic update, so observers never see them mixed.
                viewModel.viewState.update { it.copy(metadata = param0.first, download = param0.second, downloadInfo = updatedDownloadInfo) }
            }

            else -> {
                // -1 while the progress loads, 0 for an unread comic
                val newState = when (val result = param0 as Result<*>) {
                    is Success<*> -> (result.data as ComicProgress).progress
                    is Failure -> 0
                    is Loading<*> -> -1
                }

                // Example: 45 gives InProgress(45), and 100 gives Finished. A failed load maps to
                // 0 and so shows NotStarted.
                var currentState =
                    when (newState) {
                        -1 -> LoadingState
                        0 -> NotStarted
                        in IntRange(1, 99) -> InProgress(newState)
                        else -> Finished
                    }

                // Keep the last known read state while the progress is loading
                if (currentState is LoadingState) {
                    currentState = viewModel.progress ?: LoadingState
                }

                // Stored before the view update so the next loading emission can fall back on it.
                viewModel.progress = currentState
                viewModel.viewState.update { it.copy(progress = currentState) }
            }
        }
    }
}
