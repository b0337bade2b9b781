package app.system

import analytics2.AnalyticsTracker
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import app.intents.IntentUtils
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.push.PushDismissedReceiver
import notifications.NotificationBuilder
import notifications.NotificationManagerWrapper
import notifications.NotificationStyle
import java.util.Collections

object NotificationHelper {
    @JvmStatic
    fun createNotificationChannel(context: Context, channelId: String?, channelDescription: String?) {
        // Channels exist only from API 26; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel name is the id itself, which the muted check below relies on when it
            // looks channels up by name. Importance 3 is the platform default level.
            val notificationChannel = NotificationChannel(channelId, channelId, 3)
            notificationChannel.description = channelDescription
            val systemService = context.getSystemService("notification")
            (systemService as NotificationManager).createNotificationChannel(notificationChannel)
        }
    }

    @JvmStatic
    suspend fun showPushNotification(
        smallIcon: Int,
        analyticsTracker: AnalyticsTracker,
        context: Context,
        notificationId: Int,
        pendingIntent: PendingIntent,
        channelId: String,
        title: String,
        text: String,
        deeplink: String,
        bitmap: Bitmap,
        style: NotificationStyle
    ) {
        // Logged before anything else, so every push counts as arrived, even one later reported as
        // muted.
        analyticsTracker.trackEvent("push_arrived", mapOf("title" to title, "text" to text, "deeplink" to deeplink))
        val builder = NotificationBuilder(context, channelId)
        val template = builder.notification
        template.icon = smallIcon
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title)
        builder.contentText = NotificationBuilder.limitCharSequenceLength(text)
        builder.setStyle(style)
        builder.contentIntent = pendingIntent
        // Lets PushDismissedReceiver know when the notification is dismissed
        val deleteIntent = PendingIntent.getBroadcast(
            context,
            0,
            IntentUtils.createIntent(
                context,
                PushDismissedReceiver::class.java,
                "nl.garnolin.donaldduck.action.NOTIFICATION_CANCELLED",
                extras = mapOf(
                    "notification_title" to title,
                    "notification_text" to text,
                    "notification_dl" to deeplink
                )
            ),
            201326592
        )
        template.deleteIntent = deleteIntent
        builder.color = context.getColor(R.color.duck_red)
        // Flag 16 is auto-cancel, so tapping the notification also dismisses it.
        builder.setFlag(16, true)
        builder.setLargeIcon(bitmap)
        val notification = builder.build()
        val managerWrapper = NotificationManagerWrapper(context)
        // The push counts as muted unless notifications are enabled and its channel is not blocked
        var muted = true
        // Any NullPointerException thrown during this check leaves muted as true.
        try {
            if (managerWrapper.areNotificationsEnabled()) {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt < 26) {
                    muted = false
                } else {
                    val notificationChannels: List<NotificationChannel> = if (sdkInt >= 26) {
                        managerWrapper.notificationManager.notificationChannels
                    } else {
                        Collections.emptyList()
                    }
                    // A channel is matched by name, not id. A missing channel counts as not muted;
                    // only importance 0 (blocked) keeps it muted.
                    val channel = notificationChannels.firstOrNull { it.name == channelId }
                    if (channel == null || channel.importance != 0) {
                        muted = false
                    }
                }
            }
        } catch (e: NullPointerException) {
        }
        if (muted) {
            analyticsTracker.trackEvent("push_muted", mapOf("title" to title, "text" to text, "deeplink" to deeplink))
        }
        // Always posted, even when muted; muting only adds the analytics event.
        managerWrapper.notify(notificationId, notification)
    }
}
