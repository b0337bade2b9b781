package uploadresult

import androidx.work.Data

/** How a run through the upload queue ended, as a worker reports it to WorkManager. */
sealed class UploadResult

data class UploadSuccess(val outputData: Data) : UploadResult()

data object NothingToUpload : UploadResult()

data object UploadRetry : UploadResult()

data object UploadFailure : UploadResult()
