package nl.garnolin.donaldduck.presentation.push

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import analytics2.ShadowFirebaseAnalytics
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.coroutines3.signInOnDevice
import nl.garnolin.donaldduck.DonaldDuckApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.signin.SignInStub

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class PushDismissedReceiverTest {
    /**
     * The manifest's receiver gets a dismissed notification's broadcast and tracks it through the
     * component's tracker, with the account state of the session on this device.
     */
    @Test
    fun aDismissedNotificationIsTrackedWithTheAccount() {
        startAppProcess(token = "access-1")
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val stub = SignInStub()
        try {
            signInOnDevice(app, stub, "donald@duck.example")
            ShadowFirebaseAnalytics.logged.clear()
            app.sendBroadcast(
                Intent("nl.garnolin.donaldduck.action.NOTIFICATION_CANCELLED")
                    .setClass(app, PushDismissedReceiver::class.java)
                    .putExtra("notification_title", "Nieuw deel")
                    .putExtra("notification_dl", "donaldduck://comic/12"),
            )
            val params = waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "push_dismissed" } }.second!!
            assertEquals("Nieuw deel", params.getString("title"))
            assertEquals("donald@duck.example", params.getString("account_id"))
            assertEquals(true, params.getBoolean("logged_in"))
            assertEquals("portrait", params.getString("orientation"))
        } finally {
            stub.stop()
            System.clearProperty("pipoidc.baseUrl")
            forgetAppProcess()
        }
    }
}
