package app.comicdetail

import buttons.FavouriteState
import messages.UiMessage
import app.privovan.result.Result
import state.DownloadState
import state.ProgressState

/**
 * Immutable snapshot held by ComicDetailViewModel.viewState; message may be null.
 */
data class ViewState(
    val metadata: Result<*>,
    val progress: ProgressState,
    val favourite: FavouriteState,
    val download: DownloadState,
    val message: UiMessage?,
    // The download state that the download card's downloads carry (ComicDetailsStateHandler): not downloaded until the update handler's kind 3 sets the stored comic's.
    val downloadInfo: app.ui.ViewState = app.buttons.NotDownloadedState,
)
