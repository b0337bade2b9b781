package app.download2

import app.privovan.result.Success
import app.codec.PayloadHolder
import app.network.DownloadSuccess
import app.ui.asDownload

// RetryingDownloader: its third constructor parameter and the GameRequest branch of process(),
// which need app.codec.PayloadHolder (a multi-kind class not in the build), moved here unchanged.
// They go back into RetryingDownloader when PayloadHolder comes in:
//     private val downloader: PayloadHolder,
//         is GameRequest -> processGameRequest(download)

    /**
     * Any result other than Success is retried, not just thrown errors.
     */
    suspend fun processGameRequest(download: GameRequest): Any =
        if (downloader.downloadGame(download) is Success) {
            DownloadSuccess(download.asDownload())
        } else {
            retry(download)
        }
