package app.download2

import androidx.fragment.app.l_2
import app.privovan.result.Success
import app.codec.PayloadHolder
import app.database.PuzzleEventSource
import app.network.DownloadFailure
import app.network.DownloadSuccess
import app.network.PendingQueueHolder
import app.ui.asDownload
import logging.Logger

/**
 * A class to process download and retry requests. It retries a request when its download fails.
 * The attempt parameter is increased
 * until it reaches 9.
 * In that case the request (after the last attempt) is reported as a [DownloadFailure].
 */
class RetryingDownloader(
    workQueue: PendingQueueHolder,
    private val queue: PuzzleEventSource,
    private val downloader: PayloadHolder,
) : l_2<Request, Any>(workQueue) {
    /**
     * Entry point for queued work; yields DownloadSuccess or, once retries run out,
     * DownloadFailure.
     */
    override suspend fun i(download: Request): Any = process(download)

    suspend fun process(download: Request): Any = when (download) {
        is GameRequest -> processGameRequest(download)
        is ItemRequest -> processItemRequest(download)
    }

    /**
     * Any result other than Success is retried, not just thrown errors.
     */
    suspend fun processGameRequest(download: GameRequest): Any =
        if (downloader.downloadGame(download) is Success) {
            DownloadSuccess(download.asDownload())
        } else {
            retry(download)
        }

    suspend fun processItemRequest(download: ItemRequest): Any =
        if (queue.downloadItem(download) is Success) {
            DownloadSuccess(download.asDownload())
        } else {
            retry(download)
        }

    suspend fun retry(download: Request): Any = with(download) {
        // Attempt 9 is the last; a request starting at 0 gets up to 10 tries (0 through 9).
        if (attempt >= 9) {
            return@with DownloadFailure(download.asDownload())
        }
        Logger.log("Retry download attempt: ${attempt + 1}")
        // Retries call process directly with no delay. Each copy keeps every field except attempt,
        // which grows by one.
        when (this) {
            is ItemRequest -> process(
                ItemRequest(
                    id,
                    attempt = attempt + 1,
                    sortId,
                    pages
                )
            )
            is QuizRequest -> process(
                QuizRequest(
                    id,
                    attempt = attempt + 1
                )
            )
            is PuzzleRequest -> process(
                PuzzleRequest(
                    id,
                    attempt = attempt + 1,
                    isMazeGame = isMazeGame
                )
            )
        }
    }
}
