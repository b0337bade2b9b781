package nl.garnolin.donaldduck.presentation.birthday.services

import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import analytics2.ShadowFirebaseAnalytics
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import birthday.BirthdayScheduler
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profiles.ProfileRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class BirthdayBroadcastsTest {
    /** WorkManager and App Startup keep their instances for the whole JVM; a new process has none. */
    @After fun forget() = forgetAppProcess()

    /**
     * After a boot the boot receiver asks the schedule broadcast to schedule the birthdays; the
     * schedule broadcast, injected from the component, sets an alarm at 06:30 on the next birthday
     * of each stored profile that has a date of birth, for the post broadcast with its id and name;
     * when the alarm goes off the post broadcast shows the birthday notification, then asks for the
     * birthdays to be scheduled again (the alarm fired once).
     */
    @Test
    fun aBootSchedulesTheBirthdayAlarmThatPostsTheNotification() {
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val local = (app.generatedComponent() as AppComponent2).localDataSource.get() as ProfileRepositoryImpl
        val dateOfBirth = GregorianCalendar(2015, Calendar.MARCH, 14).time
        runBlocking { local.saveProfiles(listOf(Profile("p1", "Kwik", dateOfBirth), Profile("p2", "Kwek"))) }

        // The system hands the boot, then the boot receiver's explicit broadcast, to the receivers the manifest declares.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ScheduleBirthdayNotificationBroadcast::class.java.name, shadowOf(app).broadcastIntents.last().component!!.className)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = waitFor { alarms.scheduledAlarms.singleOrNull() }
        val at = GregorianCalendar().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(Calendar.MARCH, 14, 6, 30), listOf(at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() && alarm.triggerAtTime - System.currentTimeMillis() < 366L * 24 * 3600 * 1000)
        val post = shadowOf(alarm.operation).savedIntent
        assertEquals("nl.garnolin.donaldduck.action.POST_BIRTHDAY_NOTIFICATION", post.action)
        assertEquals("nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast", post.component!!.className)
        assertEquals(listOf("p1", "Kwik"), listOf(post.getStringExtra("birthday_user_id"), post.getStringExtra("birthday_user_name")))
    
        // The alarm goes off: the system sends its intent, which the manifest's post broadcast gets.
        alarm.operation!!.send()
        val sent = shadowOf(app).broadcastIntents.size
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = waitFor { notifications.allNotifications.singleOrNull() }
        assertEquals("Gefeliciteerd!", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Hoera, Kwik is jarig!", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("Verjaardagen", notification.channelId)
        val again = waitFor { shadowOf(app).broadcastIntents.drop(sent).firstOrNull { it.action == "nl.garnolin.donaldduck.action.SCHEDULE_BIRTHDAY" } }
        assertEquals(ScheduleBirthdayNotificationBroadcast::class.java.name, again.component!!.className)
    }
}
