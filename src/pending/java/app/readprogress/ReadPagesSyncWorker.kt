package app.readprogress

import androidx.fragment.app.l_2
import achievements.mapping.AchievementMapper
import app.achievements.AchievementsRepository
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.Loading
import app.privovan.result.Success
import app.coroutines.markAsFullyRead
import app.launch.CoroutineContextHolder
import app.launch.runInContext
import app.logging.Logger2
import app.network.PendingQueueHolder
import app.network.SyncFailed
import app.network.SyncOutcome
import app.network.SyncQueued
import app.network.SyncSuccess
import app.offer.OfferService
import app.readingprogress.ReadingProgressDatasource
import app.ui.toPayload
import app.util3.mapResponseBody
import app.util3.toErrorResult
import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgressResponse
import nl.garnolin.donaldduck.domain.result.ErrorType

class ReadPagesSyncWorker(
    workQueue: PendingQueueHolder<ReadPagesRequest>,
    private val service: OfferService,
    private val achievementsRepository: AchievementsRepository,
    private val comicRepository: ReadingProgressDatasource,
    private val ioDispatcher: CoroutineContextHolder,
) : l_2<ReadPagesRequest, SyncOutcome>(workQueue) {

    /**
     * Each queued request is synced on ioDispatcher.
     */
    override suspend fun i(entry: ReadPagesRequest): SyncOutcome = runInContext(ioDispatcher) {
        syncReadPages(entry)
    }

    private suspend fun syncReadPages(entry: ReadPagesRequest): SyncOutcome {
        // Any exception from the request or body mapping is logged and turned into an error
        // result, so it goes through handleFailure instead of escaping the worker.
        val result = runInContext(ioDispatcher) {
            try {
                service.fetchReadPages(entry).mapResponseBody()
            } catch (e: Exception) {
                Logger2.logger.error("Network request failed to parse, $e")
                e.toErrorResult()
            }
        }
        return when (result) {
            is Success -> {
                val response = result.value as ReadingProgressResponse
                // A null list marks nothing as read; achievements from the response are still
                // saved.
                response.fullyReadComicCodes?.forEach { comicCode ->
                    comicRepository.markAsFullyRead(comicCode)
                }
                val achievements = AchievementMapper.mapAchievements(response.achievements)
                achievementsRepository.saveAchievements(achievements)

                SyncSuccess(entry.toPayload())
            }

            is Failure -> {
                handleFailure(entry, result.errorType)
            }

            is Loading -> {
                // Loading is handled like a non-client error, so the entry is put back for a later
                // retry.
                handleFailure(entry, Empty)
            }
        }
    }

    private fun handleFailure(entry: ReadPagesRequest, errorType: ErrorType): SyncOutcome {
        // Only an HTTP client error drops the entry as failed; every other error, including parse
        // failures, requeues it.
        return if (errorType is HttpErrorType && errorType.kind == HttpErrorKind.CLIENT) {
            SyncFailed(entry.toPayload())
        } else {
            Logger2.logger.warn("Sending page failed. Will retry later..")
            // Put the request back at the front of the queue so it is retried
            (E as PendingQueueHolder<ReadPagesRequest>).pendingQueue.addFirst(entry)

            SyncQueued
        }
    }
}
