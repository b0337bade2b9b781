/*
 * Runs the event upload as a WorkManager coroutine job and turns the uploader's result into a
 * worker result. Success passes the uploader's output data on. Nothing to upload also counts as
 * success. A retry result asks WorkManager to reschedule, and a failure ends the work.
 */
package nl.garnolin.donaldduck.data.achievements.send

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import achievements.sending.EventUploader
import uploadresult.NothingToUpload
import uploadresult.UploadFailure
import uploadresult.UploadRetry
import uploadresult.UploadSuccess

class SendEventsWorker(
    context: Context,
    params: WorkerParameters,
    private val useCase: EventUploader
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Give up after too many attempts
        return if (runAttemptCount > 4) {
            Result.failure()
        } else {
            // With no else branch, this when expression must cover every result type the uploader
            // can return.
            when (val result = useCase.upload()) {
                is UploadSuccess -> Result.success(result.outputData)
                is NothingToUpload -> Result.success()
                is UploadRetry -> Result.retry()
                is UploadFailure -> Result.failure()
            }
        }
    }
}
