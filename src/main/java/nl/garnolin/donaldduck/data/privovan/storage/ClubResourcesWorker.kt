package nl.garnolin.donaldduck.data.privovan.storage

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.privovan.ProfileResourceWorker
import uploadresult.NothingToUpload
import uploadresult.UploadFailure
import uploadresult.UploadRetry
import uploadresult.UploadSuccess

class ClubResourcesWorker(
    context: Context,
    params: WorkerParameters,
    private val useCase: ProfileResourceWorker
) : CoroutineWorker(context, params) {

    /**
     * runAttemptCount starts at 0, so five runs can load; the sixth run fails without calling
     * load.
     */
    override suspend fun doWork(): Result {
        // Give up after too many attempts
        if (runAttemptCount > 4) {
            return Result.failure()
        }

        // Only UploadRetry asks WorkManager to run again; every other result ends the work.
        return when (val result = useCase.upload()) {
            is UploadFailure -> Result.failure()
            is UploadRetry -> Result.retry()
            is NothingToUpload -> Result.success()
            is UploadSuccess -> Result.success(result.outputData)
        }
    }
}
