// ComicDetailViewModel: its comicInfo type (app.comic.model.ComicInfo), moved here unchanged with the pieces of ComicDetailsLoadCoroutine and
// ComicDetailsUpdateHandler that read what the view model and its ViewState do not hold
// (progressRepository, readState, downloadInfo; readstate.*, downloadstate.*,
// downloaddetails.ComicDownloadDetails, comic.ComicProgress as its emission). (Imports:
// app.comic.model.ComicInfo, app.privovan.result.DataResult,
// app.privovan.result.Failure, app.privovan.result.Loading, app.privovan.result.Success,
// comic.ComicProgress, ui.text.DebugValue, downloaddetails.ComicDownloadDetails,
// downloadstate.DownloadInfoLoading, downloadstate.DownloadInfoUnavailable,
// downloadstate.DownloadableCard, readstate.Finished, readstate.InProgress, readstate.NotStarted,
// kotlinx.coroutines.flow.update)

// field:
    var comicInfo: ComicInfo? = null

// ComicDetailsLoadCoroutine.load, kind other than 0:
        } else {
            viewModel.progressRepository
                .observeProgress(viewModel.comicId, false)
                .collect(ComicDetailsUpdateHandler(4, viewModel))
        }

// ComicDetailsUpdateHandler.emit, kinds 1, 2, 3 and the rest:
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
                val item = if (param0.first is Success<*>) (param0.first as Success<*>).item as ComicInfo? else null
                if (param0.first is Success<*>) {
                    viewModel.comicInfo = item
                    viewModel.messageState.value = item
                }

                // Success carries real details, Failure means unavailable, and anything else still
                // counts as loading.
                val updatedDownloadInfo =
                    when (val downloadDetails = param0.third) {
                        is Success<*> -> (downloadDetails.item as ComicDownloadDetails).downloadInfo
                        is Failure<*> -> DownloadInfoUnavailable
                        else -> DownloadInfoLoading
                    }

                // All three parts land in one atomic update, so observers never see them mixed.
                viewModel.viewState.update { it.copy(metadata = param0.first, download = param0.second, downloadInfo = updatedDownloadInfo) }
            }

            else -> {
                // -1 while the progress loads, 0 for an unread comic
                val newState = when (val result = param0 as DataResult<*>) {
                    is Success<*> -> (result.item as ComicProgress).progress
                    is Failure<*> -> 0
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
                    currentState = viewModel.readState ?: LoadingState
                }

                // Stored before the view update so the next loading emission can fall back on it.
                viewModel.readState = currentState
                viewModel.viewState.update { it.copy(readState = currentState) }
            }
