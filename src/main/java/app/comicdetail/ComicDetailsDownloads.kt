package app.comicdetail

import nl.garnolin.donaldduck.data.comic.ComicResponse
import app.download.DownloadMetadata

/**
 * Used by ComicDetailsStateHandler kind 0 (the download
 * card's click): a downloaded comic's download is removed, another comic is downloaded.
 */
object ComicDetailsDownloads {
    fun downloadFlow(wasDownloaded: Boolean, viewModel: ComicDetailViewModel, comicInfo: ComicResponse) {
        val item = DownloadMetadata(comicInfo.id, comicInfo.title, false, viewModel.viewState.value.downloadInfo)
        if (wasDownloaded) viewModel.startDownload(item) else viewModel.handleDownloadState(item)
    }
}
