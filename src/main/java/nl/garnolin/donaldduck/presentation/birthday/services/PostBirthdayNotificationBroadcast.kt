/*
 * Handles the post-birthday-notification broadcast. Once the action, context and
 * notification-permission checks pass, it reads the user id and name extras and, on the injected
 * coroutine scope, looks up that profile and hands it to scheduleBirthdays. showNotification
 * builds the visible notification separately: it creates the channel, wraps a StartupActivity
 * launch in a PendingIntent keyed by a random id, and posts a big-picture notification through
 * NotificationHelper. One channel-id string resource serves as the channel name, the channel id
 * and the launch extra.
 */
package nl.garnolin.donaldduck.presentation.birthday.services

import analytics2.AnalyticsTracker
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.birthday.BirthdayReceiverBase
import app.birthday.scheduleBirthdays
import birthday.BirthdayRepositories
import clock.ClockUtils
import app.system.NotificationHelper
import ui.text.ClosableScope
import dagger.hilt.android.AndroidEntryPoint
import app.intents.createIntent
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.launch
import logging.Logger
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity

@AndroidEntryPoint(BroadcastReceiver::class)
class PostBirthdayNotificationBroadcast : BirthdayReceiverBase() {
    @Inject
    lateinit var dispatcher: BirthdayRepositories

    @Inject
    lateinit var settings: ClockUtils

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var scope: ClosableScope

    /**
     * Passed as the first argument to showPushNotification; it starts at -1 and is separate from
     * the random local notificationId in showNotification, which shadows it.
     */
    var notificationId: Int = -1

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // Any other action returns right after super.onReceive, so this receiver does nothing more
        // for it.
        if (intent?.action != "nl.garnolin.donaldduck.action.POST_BIRTHDAY_NOTIFICATION") return
        if (context == null) return

        val contextAndroid = context.applicationContext ?: return

        // With notifications turned off for the app, the method logs and stops before any profile
        // lookup or rescheduling.
        val enabled = NotificationManagerCompat.from(contextAndroid).areNotificationsEnabled()

        if (!enabled) {
            Logger.logBus.log("Notifications arent enabled!")
            return
        }

        val id = intent?.getStringExtra("birthday_user_id")
        val name = intent?.getStringExtra("birthday_user_name")

        // Only the id decides; a missing name does not stop the lookup, while a missing id leaves
        // the launched coroutine with nothing to do.
        val isNotification = id != null

        // The lookup runs asynchronously, so onReceive returns before the profile is found.
        scope.launch(scope.first) {
            if (isNotification) {
                // No matching profile ends the coroutine quietly, without rescheduling.
                val profile = dispatcher.findProfile(id, name) ?: return@launch
                // Each notification posted asks for the birthdays to be scheduled again (next year's).
                scheduleBirthdays(this@PostBirthdayNotificationBroadcast, contextAndroid, listOf(profile))
            }
        }
    }

    suspend fun showNotification(profile: Profile, context: Context) {
        val id = profile.id
        val name = profile.name

        Logger.logBus.log("BirthdayNotification service started with id: $id, name: $name!")
        val title = context.getString(R.string.birthday_notification_channel_id)
        val description =
            context.getString(R.string.birthday_notification_channel_description)
        NotificationHelper.createNotificationChannel(
            context,
            title,
            description
        )

        // A fresh id per call is also the PendingIntent request code, so with FLAG_UPDATE_CURRENT
        // each notification keeps its own launch intent instead of updating an earlier one.
        val notificationId = Random.nextInt()

        val message = context.getString(R.string.birthday_notification_title)
        val text = context.getString(R.string.birthday_notification_description, name)

        val channelId = context.getString(R.string.birthday_notification_channel_id)
        // CLEAR_TOP with SINGLE_TOP brings an existing StartupActivity to the front rather than
        // stacking a new one.
        val launchIntent = createIntent(
            context,
            StartupActivity::class.java,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            extras = mutableMapOf(
                "notification_title" to channelId
            ),
        )

        // FLAG_IMMUTABLE gives the explicit mutability that Android 12 and later require for
        // PendingIntents.
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val smallIcon = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.birthdays_illustration
        )

        val largeIcon = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.birthdays_illustration
        )

        // The large icon is hidden while the notification is expanded
        val style = NotificationCompat.BigPictureStyle()
            .bigPicture(largeIcon)
            .bigLargeIcon(null as Bitmap?)

        NotificationHelper.showPushNotification(
            this.notificationId,
            tracker,
            context,
            notificationId,
            contentIntent,
            context.getString(R.string.birthday_notification_channel_id),
            message,
            text,
            null,
            smallIcon,
            style
        )
    }
}
