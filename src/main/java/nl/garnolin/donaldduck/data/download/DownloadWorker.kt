/*
 * Runs the RetryingDownloader's upload inside WorkManager and turns each of its four outcome types
 * into a WorkManager result. When WorkManager needs foreground info, the worker builds a
 * low-importance ongoing notification. The notification's id and text come from the "itemId"
 * input, and the "isEdition" input picks edition or comic wording. On Android O and later the
 * channel is created before the notification is built.
 */
package nl.garnolin.donaldduck.data.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import logging.Logger
import nl.garnolin.donaldduck.data.R
import app.download2.RetryingDownloader
import uploadresult.NothingToUpload
import uploadresult.UploadFailure
import uploadresult.UploadRetry
import uploadresult.UploadSuccess
import kotlin.random.Random

class DownloadWorker(
    private val context: Context,
    private val workerParams: WorkerParameters,
    @DrawableRes private val icon: Int,
    @ColorRes private val color: Int,
    private val useCase: RetryingDownloader
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        return try {
            // Each outcome maps to exactly one result, so only UploadSuccess hands output data
            // back and only UploadRetry lets WorkManager reschedule the work.
            when (val result = this.useCase.upload()) {
                is UploadSuccess -> Result.success(result.outputData)
                is NothingToUpload -> Result.success()
                is UploadFailure -> Result.failure()
                is UploadRetry -> Result.retry()
            }
        } catch (e: Exception) {
            // Any exception, including the cancellation thrown when WorkManager stops the
            // coroutine, ends as a failure and is never retried from here.
            Logger.log("WorkManager task was cancelled! Reporting failure")
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Falls back to a generated id when no item id was passed in
        val NOTIFICATION_ID =
            (workerParams.inputData.getString("itemId") ?: Random.nextInt().toString()).hashCode()

        val id =
            context.getString(R.string.default_downloads_notification_channel_id)
        val isEdition = workerParams.inputData.getBoolean("isEdition", false)
        val bodyResourceId = when {
            isEdition -> R.string.downloading_edition_text
            else -> R.string.downloading_comic_text
        }
        val title =
            context.getString(R.string.default_downloads_channel_description)

        // Channels exist only from Android O onward, and the channel id string also serves as its
        // visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a Notification channel
            val channel = NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW)
            channel.description = title
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val body = context.getString(
            bodyResourceId,
            workerParams.inputData.getString("itemId") ?: Random.nextInt().toString()
        )
        val notification = NotificationCompat.Builder(context, id)
            .setContentTitle(body)

        notification.setSmallIcon(this.icon)
        notification.setColor(context.getColor(this.color))
        // Ongoing keeps the notification from being swiped away while the work runs.
        notification.setOngoing(true)
        return ForegroundInfo(NOTIFICATION_ID, notification.build())
    }

}
