package birthday

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.birthday.AchievementStateCollector
import app.privovan.result.Success
import app.profile2.ProfileRepository
import clock.ClockUtils
import dagger.Lazy
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

/**
 * Schedules the birthday notifications (ScheduleBirthdayNotificationBroadcast hands it the work; the
 * component builds it with the clock, id 77): an alarm for each stored profile that has a date of
 * birth, at the time the birthday collector (AchievementStateCollector mode 0) gives it: 06:30 on
 * its next birthday, or, asked for one profile ([scheduleBirthdays] with isNotification, as the
 * debug screen asks), about a minute from now. The alarm sends PostBirthdayNotificationBroadcast
 * the profile's id and name.
 */
class BirthdayScheduler(val clock: ClockUtils) {

    /** The date source the birthday collector asks for as it computes each alarm's time. */
    val birthdayDateCalculator: Lazy<ClockUtils> = Lazy { clock }

    suspend fun scheduleBirthdays(
        context: Context,
        repository: ProfileRepository,
        isNotification: Boolean,
        id: String?,
        name: String?
    ) {
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!
        val profiles = repository.getProfiles().filter { !isNotification || it.id == id }
        // The collector gives one time for each profile that has a date of birth, in their order.
        val birthdays = profiles.filter { it.dateOfBirth != null }
        AchievementStateCollector<Any?>(FlowCollector { calendars ->
            birthdays.zip(calendars.orEmpty()).forEach { (profile, at) ->
                schedule(context, alarmManager, profile.id, name ?: profile.name, at)
            }
        }, this, isNotification).emit(Success(profiles))
    }

    private fun schedule(context: Context, alarmManager: AlarmManager, id: String?, name: String?, at: Calendar) {
        // The post broadcast is named by its manifest class.
        val intent = Intent(POST_BIRTHDAY_NOTIFICATION)
            .setClassName(context, POST_BIRTHDAY_NOTIFICATION_BROADCAST)
            .putExtra("birthday_user_id", id)
            .putExtra("birthday_user_name", name)
        // One pending intent a profile: scheduling a profile again replaces its alarm.
        val operation = PendingIntent.getBroadcast(
            context,
            id.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.set(AlarmManager.RTC_WAKEUP, at.timeInMillis, operation)
    }

    companion object {
        const val POST_BIRTHDAY_NOTIFICATION = "nl.garnolin.donaldduck.action.POST_BIRTHDAY_NOTIFICATION"
        const val POST_BIRTHDAY_NOTIFICATION_BROADCAST =
            "nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast"
    }
}
