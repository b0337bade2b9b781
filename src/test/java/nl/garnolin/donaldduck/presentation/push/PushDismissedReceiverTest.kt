package nl.garnolin.donaldduck.presentation.push

import nl.garnolin.donaldduck.run.waitFor
import analytics2.ShadowFirebaseAnalytics
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.coroutines3.signInOnDevice
import com.google.firebase.provider.FirebaseInitProvider
import nl.garnolin.donaldduck.DonaldDuckApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.signin.SignInStub

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class PushDismissedReceiverTest {
    /**
     * The manifest's receiver gets a dismissed notification's broadcast and tracks it through the
     * component's tracker, with the account id of the session on this device.
     */
    @Test
    fun aDismissedNotificationIsTrackedWithTheAccount() {
        ShadowFirebaseAnalytics.logged.clear()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        val stub = SignInStub()
        try {
            signInOnDevice(app, stub, "donald@duck.example")
            app.sendBroadcast(
                Intent("nl.garnolin.donaldduck.action.NOTIFICATION_CANCELLED")
                    .setClass(app, PushDismissedReceiver::class.java)
                    .putExtra("notification_title", "Nieuw deel")
                    .putExtra("notification_dl", "donaldduck://comic/12"),
            )
            waitFor { ShadowFirebaseAnalytics.logged.takeIf { it.isNotEmpty() } }
        } finally {
            stub.stop()
            System.clearProperty("pipoidc.baseUrl")
        }

        val (name, params) = ShadowFirebaseAnalytics.logged.single()
        assertEquals("push_dismissed", name)
        assertEquals("Nieuw deel", params!!.getString("title"))
        assertEquals("donald@duck.example", params.getString("account_id"))
    }
}
