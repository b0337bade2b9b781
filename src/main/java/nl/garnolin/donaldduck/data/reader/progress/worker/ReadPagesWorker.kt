/*
 * Runs the read-pages upload as a WorkManager coroutine job. Each run asks the injected sync use
 * case to upload and maps its four outcomes onto WorkManager results, passing output data through
 * on success.
 */
package nl.garnolin.donaldduck.data.reader.progress.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.readprogress.ReadPagesSyncWorker
import uploadresult.NothingToUpload
import uploadresult.UploadFailure
import uploadresult.UploadRetry
import uploadresult.UploadSuccess

internal class ReadPagesWorker(
    context: Context,
    params: WorkerParameters,
    private val useCase: ReadPagesSyncWorker,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0 to 4 call upload, and the sixth run (count 5)
        // fails without trying.
        if (runAttemptCount > MaxRetries) {
            return Result.failure()
        }

        // UploadRetry lets WorkManager reschedule the work with backoff, and each retry raises
        // runAttemptCount.
        return when (val result = useCase.upload()) {
            is UploadSuccess -> Result.success(result.outputData)
            is NothingToUpload -> Result.success()
            is UploadRetry -> Result.retry()
            is UploadFailure -> Result.failure()
        }
    }

    companion object {
        private const val MaxRetries = 4
    }
}
