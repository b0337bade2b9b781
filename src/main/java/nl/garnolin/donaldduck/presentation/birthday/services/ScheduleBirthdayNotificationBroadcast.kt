/*
 * Handles the schedule-birthday broadcast by passing the application context, the profile
 * repository and the optional user id and name extras to BirthdayScheduler on the injected
 * coroutine scope, so scheduling finishes after onReceive returns.
 */
package nl.garnolin.donaldduck.presentation.birthday.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ui.text.ClosableScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import app.profile2.ProfileRepository
import birthday.BirthdayScheduler

@AndroidEntryPoint(BroadcastReceiver::class)
class ScheduleBirthdayNotificationBroadcast : Hilt_ScheduleBirthdayNotificationBroadcast() {

    @Inject
    lateinit var repository: ProfileRepository

    @Inject
    lateinit var scheduler: BirthdayScheduler

    @Inject
    lateinit var scope: ClosableScope

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // The action is checked before the log line, so other intents are ignored without logging.
        if (intent?.action != "nl.garnolin.donaldduck.action.SCHEDULE_BIRTHDAY") return

        Logger.logBus.log("Schedule birthdays started!")

        if (context == null) return

        val contextAndroid = context.applicationContext ?: return

        val id = intent?.getStringExtra("birthday_user_id")
        val name = intent?.getStringExtra("birthday_user_name")

        // True only when an id extra is present; the scheduler gets this flag together with the
        // raw id and name, either of which may be null.
        val isNotification = id != null

        scope.launch(scope.first) {
            scheduler.scheduleBirthdays(
                contextAndroid,
                repository,
                isNotification,
                id,
                name
            )
        }
    }

    companion object Factory {
        const val defaultFlags = 0
    }
}
