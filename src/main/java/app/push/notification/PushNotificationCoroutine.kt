/*
 * Builds and shows a notification from a push message's data map. It first ensures the channel
 * exists, then reads id, title, text, deeplink and image keys. If an image URL is given, it
 * downloads the image and picks a big-picture or big-text style. A deeplink that passes a
 * dispatched check opens a view intent; otherwise the notification restarts StartupActivity. The
 * notification id is shared by the PendingIntent request code and the shown notification.
 */
package app.push.notification

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import app.privovan.result.Success
import app.dispatch6.SuspendLambdaDispatch
import app.intents.createIntent
import app.intents.createViewIntent
import app.system.NotificationHelper
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import nl.garnolin.donaldduck.presentation.push.FirebasePushService
import logging.Logger

suspend fun PushNotificationCoroutine(service: FirebasePushService, message: RemoteMessage) {
    val notificationChannelId = service.getString(R.string.default_notification_channel_id)
    val applicationContext = service.applicationContext
    val channelDescription = service.getString(R.string.default_notification_channel_description)
    NotificationHelper.createNotificationChannel(
        applicationContext,
        notificationChannelId,
        channelDescription
    )
    // A missing or non-numeric "id" gives a random id, so such messages rarely replace each other.
    val notificationId = message.data["id"]?.toIntOrNull()
        ?: Random.nextInt()
    val title = message.data["title"]
    val text = message.data["text"]
    val deeplink = message.data["dl"]
    val imageUrl = message.data["imgr"]
    // The download runs only when "imgr" is present.
    val bitmapResult =
        if (imageUrl == null) null
        else service.downloadBitmapUseCase.download(imageUrl)
    // Any non-Success result leaves the bitmap null, which selects the text style below.
    val bitmap = (bitmapResult as? Success<*>)?.value as Bitmap?
    // Both styles cut the text to the platform's limit themselves.
    val style: NotificationCompat.Style = if (bitmap != null) {
        NotificationCompat.BigPictureStyle()
            .bigPicture(bitmap)
            .bigLargeIcon(null as Bitmap?)
            .setSummaryText(text)
    } else {
        NotificationCompat.BigTextStyle().bigText(text)
    }
    val logger: Logger = Logger.instance
    logger.setTag("DC-Squad")
    logger.log(
        "New push message: $title - $text (message=$message, image=${imageUrl ?: "none"}, deeplink=${deeplink ?: "none"})"
    )
    val tracker = service.tracker

    val notificationIcon = service.notificationIcon
    val applicationContext2 = service.applicationContext
    // A null deeplink becomes an empty string, so the blank check below covers both cases.
    val trimmedDeeplink = deeplink?.trim().orEmpty()
    // The deeplink is only opened directly when the check in SuspendLambdaDispatch allows it
    val intent = if (trimmedDeeplink.isNotBlank() &&
        runBlocking(EmptyCoroutineContext, SuspendLambdaDispatch(8, service)) as Boolean
    ) {
        // The extras carry the untrimmed deeplink alongside the title and text.
        createViewIntent(
            service,
            trimmedDeeplink,
            mapOf(
                "notification_title" to title,
                "notification_text" to text,
                "notification_dl" to deeplink
            )
        )
    } else {
        // CLEAR_TASK together with NEW_TASK replaces any existing task of the app. No deeplink
        // extra is added here.
        createIntent(
            service,
            StartupActivity::class.java,
            null,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            mapOf(
                "notification_title" to title,
                "notification_text" to text
            )
        )
    }

    // With FLAG_UPDATE_CURRENT, a second push with the same id updates the extras of the existing
    // PendingIntent instead of creating another.
    val pendingIntent = PendingIntent.getActivity(
        service,
        notificationId,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    NotificationHelper.showPushNotification(
        notificationIcon,
        tracker,
        applicationContext2,
        notificationId,
        pendingIntent,
        notificationChannelId,
        title,
        text,
        deeplink,
        bitmap,
        style
    )
}
