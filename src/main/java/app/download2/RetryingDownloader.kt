package app.download2

import app.privovan.result.Success
import app.database.PuzzleEventSource
import app.codec.PayloadHolder
import app.network.PendingQueueHolder
import logging.Logger
import workqueue.CompletedWork
import workqueue.FailedWork
import workqueue.QueueUploader

/**
 * A class to process download and retry requests. It retries a request when its download fails.
 * The attempt parameter is increased
 * until it reaches 9.
 * In that case the request (after the last attempt) is reported as a [FailedWork].
 * Game requests (the payload holder's downloadGame) wait in RetryingDownloaderWaiting.kt for
 * PayloadHolder's kind 21; until they come back a game request is answered as an unknown request.
 */
class RetryingDownloader(
    workQueue: PendingQueueHolder,
    private val queue: PuzzleEventSource,
    private val downloader: PayloadHolder,
) : QueueUploader<Request, Any>(workQueue) {
    /**
     * Entry point for queued work; yields CompletedWork or, once retries run out,
     * FailedWork.
     */
    override suspend fun i(download: Request): Any = process(download)

    suspend fun process(download: Request): Any = when (download) {
        is ItemRequest -> processItemRequest(download)
        else -> throw AssertionError(download)
    }

    suspend fun processItemRequest(download: ItemRequest): Any =
        if (queue.downloadItem(download) is Success) {
            CompletedWork(listOf(download))
        } else {
            retry(download)
        }

    suspend fun retry(download: Request): Any = with(download) {
        // Attempt 9 is the last; a request starting at 0 gets up to 10 tries (0 through 9).
        if (attempt >= 9) {
            return@with FailedWork(listOf(download))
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
