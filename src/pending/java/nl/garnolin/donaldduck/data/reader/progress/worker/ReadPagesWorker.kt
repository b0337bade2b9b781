package nl.garnolin.donaldduck.data.reader.progress.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import syncresult.SyncFailure
import syncresult.SyncRetry
import syncresult.SyncSuccess
import syncresult.SyncSuccessWithData
import usecase.SyncReadPagesUseCase

internal class ReadPagesWorker(
    context: Context,
    params: WorkerParameters,
    private val useCase: SyncReadPagesUseCase,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so the use case runs at most five times (counts 0 to 4);
        // the sixth attempt fails without running it.
        if (runAttemptCount > MaxRetries) {
            return Result.failure()
        }

        // SyncRetry lets WorkManager reschedule the work with backoff, and each retry raises
        // runAttemptCount.
        return when (val result = useCase.execute()) {
            is SyncSuccessWithData -> Result.success(result.data)
            is SyncSuccess -> Result.success()
            is SyncRetry -> Result.retry()
            is SyncFailure -> Result.failure()
        }
    }

    companion object {
        private const val MaxRetries = 4
    }
}
