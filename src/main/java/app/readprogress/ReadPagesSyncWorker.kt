/*
 * Sends queued read-page requests through the offer service on the IO dispatcher and turns each
 * reply into a queue outcome. On success it marks every returned fully read comic code in the
 * reading-progress source, maps and saves the returned achievements, and reports the entry as
 * completed. A client HTTP error reports the entry as failed and does not requeue it. Any other
 * error, and a Loading result, push the entry back to the front of the queue and return RetryWork,
 * so the same request is sent again later.
 */
package app.readprogress

import achievements.mapping.AchievementMapper
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import app.achievements.AchievementsRepository
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.Loading
import app.privovan.result.Success
import app.coroutines.markAsFullyRead
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import app.network.PendingQueueHolder
import workqueue.CompletedWork as SyncSuccess
import workqueue.FailedWork as SyncFailed
import workqueue.QueueUploader
import workqueue.RetryWork
import workqueue.WorkResult as SyncOutcome
import workqueue.items
import offers.OfferService
import app.readingprogress.ReadingProgressDatasource
import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgressResponse
import nl.garnolin.donaldduck.domain.result.ErrorType

class ReadPagesSyncWorker(
    workQueue: PendingQueueHolder,
    private val service: OfferService,
    private val achievementsRepository: AchievementsRepository,
    private val comicRepository: ReadingProgressDatasource,
    private val ioDispatcher: CoroutineDispatcher,
) : QueueUploader<ReadPagesRequest, SyncOutcome>(workQueue) {

    /**
     * Override of the QueueUploader hook for one entry; the whole sync runs on ioDispatcher.
     */
    override suspend fun i(entry: ReadPagesRequest): SyncOutcome = withContext(ioDispatcher) {
        syncReadPages(entry)
    }

    private suspend fun syncReadPages(entry: ReadPagesRequest): SyncOutcome {
        // Any exception but cancellation from the request or body mapping is logged and turned into
        // an error result, so it goes through handleFailure instead of escaping the worker.
        val result = withContext(ioDispatcher) {
            try {
                service.fetchReadPages(entry).mapResponseBody()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops instead of the
                // cancellation turning into an error result.
                if (e is CancellationException) throw e
                Logger.error("Network request failed to parse, $e")
                e.mapExceptionToError()
            }
        }
        return when (result) {
            is Success -> {
                // The success value must be a ReadingProgressResponse; any other type throws here,
                // outside the try above.
                val response = result.value as ReadingProgressResponse
                // A null code list skips the marking, and every code is marked before the
                // achievements are saved.
                response.fullyReadComicCodes?.forEach { comicCode ->
                    comicRepository.markAsFullyRead(comicCode)
                }
                val achievements = AchievementMapper.mapAchievements(response.achievements)
                achievementsRepository.saveAchievements(achievements)

                SyncSuccess(listOf(entry))
            }

            is Failure -> {
                handleFailure(entry, result.errorType)
            }

            is Loading -> {
                // Loading carries no error, so it is passed as Empty, which is never a client HTTP
                // error and therefore goes to the retry branch.
                handleFailure(entry, Empty)
            }
        }
    }

    private fun handleFailure(entry: ReadPagesRequest, errorType: ErrorType): SyncOutcome {
        // Only HTTP errors of kind CLIENT are final; a server kind or any non-HTTP error type
        // falls through to the requeue below.
        return if (errorType is HttpErrorType && errorType.kind == HttpErrorKind.CLIENT) {
            SyncFailed(listOf(entry))
        } else {
            Logger.warn("Sending page failed. Will retry later..")
            // Put the request back at the front of the queue so it is retried
            (E as PendingQueueHolder).items.addFirst(entry)

            RetryWork
        }
    }
}
