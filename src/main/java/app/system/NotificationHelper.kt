/*
 * Builds and posts push notifications, and creates the channel they are posted on. On API 26 and
 * up, a channel must exist before showPushNotification posts to it, because the builder only
 * refers to the channel by its id. createNotificationChannel sets both the id and the name of the
 * channel to channelId, and the muted check later matches channels by name. showPushNotification
 * logs an arrival event, builds the notification with a delete intent aimed at
 * PushDismissedReceiver, and logs a muted event when notifications are off or the channel is
 * blocked. It posts the notification in every case.
 */
package app.system

import analytics2.AnalyticsTracker
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.intents.createIntent
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.push.PushDismissedReceiver
import java.util.Collections

object NotificationHelper {
    @JvmStatic
    fun createNotificationChannel(context: Context, channelId: String?, channelDescription: String?) {
        // Channels exist only from API 26, so on older versions this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id is also used as the user-visible name, and showPushNotification looks the
            // channel up by that name.
            val notificationChannel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = channelDescription
            val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE)
            (systemService as NotificationManager).createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Suspends only while logging the analytics events, and the notification is posted after both
     * of them.
     */
    @JvmStatic
    suspend fun showPushNotification(
        smallIcon: Int,
        analyticsTracker: AnalyticsTracker,
        context: Context,
        notificationId: Int,
        pendingIntent: PendingIntent,
        channelId: String,
        title: String?,
        text: String?,
        deeplink: String?,
        bitmap: Bitmap?,
        style: NotificationCompat.Style
    ) {
        // Logged before anything is built, so every call records an arrival, including pushes that
        // turn out to be muted.
        analyticsTracker.logEventSuspend("push_arrived", mapOf("title" to title, "text" to text, "deeplink" to deeplink))
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(smallIcon)
        builder.setContentTitle(title)
        builder.setContentText(text)
        builder.setStyle(style)
        builder.setContentIntent(pendingIntent)
        // Lets PushDismissedReceiver know when the notification is dismissed
        val deleteIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            createIntent(
                context,
                PushDismissedReceiver::class.java,
                "nl.garnolin.donaldduck.action.NOTIFICATION_CANCELLED",
                extras = mapOf(
                    "notification_title" to title,
                    "notification_text" to text,
                    "notification_dl" to deeplink
                )
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Using notificationId as the request code gives each notification its own broadcast
        // PendingIntent. When an id is reused, FLAG_UPDATE_CURRENT replaces the extras with the
        // newest title, text and deeplink.
        builder.setDeleteIntent(deleteIntent)
        builder.setColor(context.getColor(R.color.duck_red))
        // Auto-cancel, so tapping the notification also dismisses it.
        builder.setAutoCancel(true)
        // A null bitmap leaves the notification without a large icon.
        builder.setLargeIcon(bitmap)
        val notification = builder.build()
        val managerWrapper = NotificationManagerCompat.from(context)
        // The push counts as muted unless notifications are enabled and its channel is not blocked
        var muted = true
        try {
            if (managerWrapper.areNotificationsEnabled()) {
                val sdkInt = Build.VERSION.SDK_INT
                // Below API 26 there are no channels, so enabled notifications alone are enough to
                // count as not muted.
                if (sdkInt < Build.VERSION_CODES.O) {
                    muted = false
                } else {
                    val notificationChannels: List<NotificationChannel> = if (sdkInt >= Build.VERSION_CODES.O) {
                        managerWrapper.notificationChannels
                    } else {
                        Collections.emptyList()
                    }
                    // This works because channels made by createNotificationChannel have a name
                    // equal to their id. If no channel is found, the push counts as not muted.
                    val channel = notificationChannels.firstOrNull { it.name == channelId }
                    // For example, a matching channel that the user set to IMPORTANCE_NONE leaves
                    // muted as true.
                    if (channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE) {
                        muted = false
                    }
                }
            }
        } catch (e: NullPointerException) {
        }
        // The muted event is logged in addition to posting, not instead of it.
        if (muted) {
            analyticsTracker.logEventSuspend("push_muted", mapOf("title" to title, "text" to text, "deeplink" to deeplink))
        }
        managerWrapper.notify(notificationId, notification)
    }
}
