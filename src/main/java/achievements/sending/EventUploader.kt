/*
 * Uploads one queued achievement event and decides what happens to it from the server's answer. i
 * moves to the dispatcher to run EventSendCoroutine with instruction 1, which calls back into
 * uploadEvent. uploadEvent moves to the dispatcher again with instruction 0 to post the event and
 * get a Result. On success the response is mapped and saved to the repository before the event is
 * reported completed, and handleFailure sorts out every other outcome.
 */
package achievements.sending

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import achievements.mapping.AchievementMapper
import nl.garnolin.donaldduck.data.achievements.remote.AchievementsResponse
import nl.garnolin.donaldduck.data.achievements.send.EventRequest
import nl.garnolin.donaldduck.domain.result.ErrorType
import app.achievements.AchievementsRepository
import app.privovan.result.Failure
import app.privovan.result.GenericError
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import achievements.AchievementsService
import workqueue.CompletedWork
import workqueue.QueueUploader
import workqueue.FailedWork
import workqueue.RetryWork
import workqueue.WorkQueue
import workqueue.WorkResult
import workqueue.items

class EventUploader(
    workQueue: WorkQueue,
    val service: AchievementsService,
    val achievementsRepository: AchievementsRepository,
    val dispatcher: CoroutineDispatcher
) : QueueUploader<EventRequest, WorkResult>(workQueue) {

    override suspend fun i(typedData: EventRequest): WorkResult {
        val apiCallCoroutine = EventSendCoroutine(
            instruction = 1,
            owner = this,
            request = typedData
        )

        return withContext(dispatcher, apiCallCoroutine) as WorkResult
    }

    suspend fun uploadEvent(request: EventRequest): WorkResult {
        val result = withContext(
            dispatcher,
            EventSendCoroutine(
                instruction = 0,
                owner = this,
                request = request
            )
        ) as Result<*>
        // A Loading result counts as a failure with a GenericError that has no cause, so it takes
        // the retry path.
        return when (result) {
            is Failure -> handleFailure(request = request, error = result.error)
            is Loading<*> -> handleFailure(
                request = request,
                error = GenericError(null)
            )

            is Success<*> -> {
                // The success data is cast to AchievementsResponse; if mapping or saving throws,
                // CompletedWork is never returned.
                val mappedResult = AchievementMapper.fromResponse(result.data as AchievementsResponse)
                achievementsRepository.saveAchievements(mappedResult)

                CompletedWork(listOf(request))
            }
        }
    }

    fun handleFailure(
        request: EventRequest,
        error: ErrorType
    ): WorkResult {
        // Only an HttpErrorType of kind CLIENT ends the event as failed, without logging or
        // requeueing. Other kinds, and non-HTTP errors such as GenericError, put the event back in
        // the queue and return RetryWork.
        if (error is HttpErrorType && error.kind == HttpErrorKind.CLIENT) {
            return FailedWork(listOf(request))
        }
        Logger.error("Sending points for action (" + request.eventName + ") failed. Retrying it..")

        val workQueue = E as WorkQueue
        workQueue.items.addFirst(request)

        return RetryWork
    }
}
