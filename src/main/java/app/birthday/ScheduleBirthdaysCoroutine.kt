/*
 * Posts a notification for each given profile through the supplied broadcast object, and after
 * each one sends an intent with the SCHEDULE_BIRTHDAY action to the schedule receiver.
 */
package app.birthday

import android.content.Context
import app.intents.createIntent
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast
import nl.garnolin.donaldduck.presentation.birthday.services.ScheduleBirthdayNotificationBroadcast

suspend fun scheduleBirthdays(
    broadcast: PostBirthdayNotificationBroadcast,
    context: Context,
    profiles: List<Profile>?
) {
    val broadpostBirthdayNotificationBroadcast = broadcast
    // A null list returns before anything is posted or sent, and an empty list skips the loop.
    profiles ?: return

    for (item in profiles) {
        // Profiles are handled in list order, so two profiles give post, send, post, send.
        broadpostBirthdayNotificationBroadcast.showNotification(item, context)
        // Ask for the birthday notifications to be scheduled again after each posted one
        context.sendBroadcast(
            createIntent(
                context,
                ScheduleBirthdayNotificationBroadcast::class.java,
                "nl.garnolin.donaldduck.action.SCHEDULE_BIRTHDAY"
            )
        )
    }
}
