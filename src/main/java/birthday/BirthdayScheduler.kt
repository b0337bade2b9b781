package birthday

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.profile2.ProfileRepository
import clock.ClockUtils
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Schedules the birthday notifications (ScheduleBirthdayNotificationBroadcast hands it the work; the
 * component builds it with the clock, id 77): an alarm a profile that has a date of birth, at 06:30
 * on its next birthday, which sends PostBirthdayNotificationBroadcast the profile's id and name.
 * Asked for one profile ([scheduleBirthdays] with isNotification, as the debug screen asks), it
 * schedules that one about a minute from now.
 */
class BirthdayScheduler(val clock: ClockUtils) {

    suspend fun scheduleBirthdays(
        context: Context,
        repository: ProfileRepository,
        isNotification: Boolean,
        id: String?,
        name: String?
    ) {
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!
        if (isNotification) {
            schedule(context, alarmManager, id, name, nextMinute(ClockUtils.now()))
            return
        }
        for (profile in repository.getProfiles()) {
            // Profiles without a date of birth get no alarm.
            val dateOfBirth = profile.dateOfBirth ?: continue
            schedule(context, alarmManager, profile.id, profile.name, nextBirthday(dateOfBirth, ClockUtils.now()))
        }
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

        /**
         * 06:30 on the next birthday after [now]: this year while the birthday is still ahead (a
         * later month, or this month on a later day), else next year.
         */
        fun nextBirthday(dateOfBirth: Date, now: Date): Calendar {
            val birth = GregorianCalendar().apply { time = dateOfBirth }
            val calendar = GregorianCalendar().apply { time = now }
            val month = calendar.get(Calendar.MONTH)
            val upcoming = birth.get(Calendar.MONTH) > month ||
                (birth.get(Calendar.MONTH) == month && birth.get(Calendar.DAY_OF_MONTH) > calendar.get(Calendar.DAY_OF_MONTH))
            calendar.set(
                calendar.get(Calendar.YEAR) + if (upcoming) 0 else 1,
                birth.get(Calendar.MONTH),
                birth.get(Calendar.DAY_OF_MONTH),
                6,
                30
            )
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar
        }

        /** The start of the minute after [now]. */
        fun nextMinute(now: Date): Calendar = GregorianCalendar().apply {
            time = now
            add(Calendar.MINUTE, 1)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
