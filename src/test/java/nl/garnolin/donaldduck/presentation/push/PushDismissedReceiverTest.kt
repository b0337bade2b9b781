/*
 * Checks that dismissing a shown push notification sends its delete intent to a receiver, which
 * logs a push_dismissed analytics event with the signed-in account. The test starts the app
 * process and signs in on the device against a sign-in stub. It then delivers two messages through
 * FirebasePushService and sends the first one's delete intent. The finally block stops the stub,
 * clears the base-url property and forgets the app process, even if an assertion fails.
 */
package nl.garnolin.donaldduck.presentation.push

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import analytics2.ShadowFirebaseAnalytics
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import app.coroutines3.signInOnDevice
import nl.garnolin.donaldduck.DonaldDuckApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.signin.SignInStub

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class PushDismissedReceiverTest {
    /**
     * A shown push notification, dismissed, sends its delete intent to the manifest's receiver, which
     * tracks it through the component's tracker, with the account state of the session on this device.
     */
    @Test
    fun aDismissedNotificationIsTrackedWithTheAccount() {
        startAppProcess(token = "access-1")
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val stub = SignInStub()
        try {
            signInOnDevice(app, stub, "donald@duck.example")
            // The log is cleared after sign-in, so only events logged from here on are searched.
            ShadowFirebaseAnalytics.logged.clear()
            val service = Robolectric.buildService(FirebasePushService::class.java).create().get()
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("id", "4"); putString("title", "Nieuw deel"); putString("text", "Deel 12"); putString("dl", "donaldduck://comic/12")
            }))
            val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // The notification id 4 comes from the message's "id" field; waitFor retries until
            // getNotification returns a notification.
            val dismissed = waitFor { manager.getNotification(4) }
            // A later push beside it: the first, dismissed, still tells its own.
            service.onMessageReceived(RemoteMessage(Bundle().apply { putString("id", "5"); putString("title", "Ander deel"); putString("text", "Deel 13") }))
            waitFor { manager.getNotification(5) }
            // Notification 5 is still shown when the first one is dismissed, so a title of "Nieuw
            // deel" proves the event reports the dismissed notification and not the latest one.
            dismissed.deleteIntent.send()
            val params = waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "push_dismissed" } }.second!!
            assertEquals("Nieuw deel", params.getString("title"))
            assertEquals("donald@duck.example", params.getString("account_id"))
            assertEquals(true, params.getBoolean("logged_in"))
            assertEquals("portrait", params.getString("orientation"))
        } finally {
            stub.stop()
            // System properties last for the whole JVM, so this one is cleared to keep it from
            // reaching later tests.
            System.clearProperty("pipoidc.baseUrl")
            forgetAppProcess()
        }
    }
}
