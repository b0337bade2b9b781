// ComicDetailViewModel: its comicInfo type (app.comic.model.ComicInfo), moved here unchanged with the
// kinds of ComicDetailsUpdateHandler that read what the view model and its ViewState do not hold
// (downloadstate.DownloadableCard, DownloadInfoLoading, DownloadInfoUnavailable,
// downloaddetails.ComicDownloadDetails, DataResult). (Imports: app.comic.model.ComicInfo,
// app.privovan.result.DataResult, app.privovan.result.Failure, app.privovan.result.Success,
// ui.text.DebugValue, downloaddetails.ComicDownloadDetails, downloadstate.DownloadInfoLoading,
// downloadstate.DownloadInfoUnavailable, downloadstate.DownloadableCard,
// kotlinx.coroutines.flow.update)

// field:
    var comicInfo: ComicInfo? = null

// ComicDetailsUpdateHandler.emit, kind 3 (the rest is back in the class; s16: kinds 1 and 2, the message as DebugValue):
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
