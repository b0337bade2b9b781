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
// PayloadHolder is in the build now (kind 15 and others); what this branch waits for is its download
// kind 21 (the worker factory builds it as PayloadHolder(homepageRepository, containerConfig,
// dispatcher, 21)), whose members fetchAndStore(holder, key, parameters) (a post) and
// fetchAndStoreFirst(holder, key) (a quiz-in-comic item) wait in PayloadHolderWaiting.kt for
// app.discover.HomepageRepository and tagmanager.ContainerConfig. No file holds downloadGame: it is
// one of those two called in another form.

    /**
     * Any result other than Success is retried, not just thrown errors.
     */
    suspend fun processGameRequest(download: GameRequest): Any =
        if (downloader.downloadGame(download) is Success) {
            DownloadSuccess(download.asDownload())
        } else {
            retry(download)
        }
