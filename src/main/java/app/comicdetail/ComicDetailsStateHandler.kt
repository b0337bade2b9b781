/*
 * Reacts to download actions on the comic details screen, with kind choosing the branch. Both
 * branches act only when the view state's metadata is a Success holding a ComicResponse. Kind 0
 * records whether the comic was already downloaded, shows the banner state and runs the download
 * flow on the view model's dispatcher. Any other kind hands the comic's id, title and current
 * download info to the download delegate.
 */
package app.comicdetail

import app.privovan.result.Success
import nl.garnolin.donaldduck.data.comic.ComicResponse
import app.download.DownloadMetadata
import androidx.lifecycle.viewModelScope
import downloadstate.DownloadedCard
import downloadstate.DownloadingCard
import downloadstate.NotDownloadedCard
import downloadstate.StateBanner
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ComicDetailsStateHandler(
    private val kind: Int,
    private val viewModel: ComicDetailViewModel,
) : (String) -> Unit {

    override fun invoke(param0: String) {
        when (kind) {
            0 -> {
                val comicInfo = (viewModel.viewState.value
                    .metadata as? Success<*>)?.item as ComicResponse?
                if (comicInfo != null) {
                    // Downloaded maps to true, while not downloaded and downloading both map to
                    // false; any other card returns before the banner is set, so no download
                    // starts.
                    val wasDownloaded = when (viewModel.viewState.value
                        .download) {
                        is DownloadedCard -> true
                        is NotDownloadedCard -> false
                        is DownloadingCard -> false
                        else -> {
                            // Other download states ignore the click
                            return
                        }
                    }
                    // The banner is set before the launch, so it already shows while the download
                    // flow runs in the coroutine.
                    viewModel.viewState.update { it.copy(download = StateBanner) }
                    viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        ComicDetailsDownloads.downloadFlow(
                            wasDownloaded,
                            viewModel,
                            comicInfo
                        )
                    }
                }
            }

            else -> {
                val comicInfo = (viewModel.viewState.value
                    .metadata as? Success<*>)?.item as ComicResponse?
                if (comicInfo != null) {
                    viewModel.downloadDelegate.handleDownloadState(
                        DownloadMetadata(
                            comicInfo.id,
                            comicInfo.title,
                            false,
                            viewModel.viewState.value.downloadInfo
                        )
                    )
                }
            }
        }
    }
}
