package nl.garnolin.donaldduck.presentation.push

import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import analytics2.ShadowFirebaseAnalytics
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import java.io.File
import android.content.Intent
import app.coroutines3.signInOnDevice
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import com.google.firebase.messaging.RemoteMessage
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.signin.SignInStub
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class FirebasePushServiceTest {
    /** WorkManager and App Startup keep their instances for the whole JVM; a new process has none. */
    @Before @After fun forget() = forgetAppProcess()

    /**
     * A new token from Firebase goes to the push registrar: it is stored as the device's push token
     * and the device is subscribed again under it (a subscribe work enqueued beside the start's).
     */
    @Test
    fun aNewTokenIsStoredAndSubscribed() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        startAppProcess()
        val store = (app.generatedComponent() as AppComponent2).pushTokenStore.get()
        val works = { WorkManager.getInstance(app).getWorkInfosByTag(SubscribePushWorker::class.java.name).get().size }
        val before = works()

        Robolectric.buildService(FirebasePushService::class.java).create().get().onNewToken("token-2")
        waitFor { true.takeIf { works() != before } }
        assertEquals(before + 1, works())
        assertEquals("token-2", runBlocking { store.getPushToken() })
    }

    /**
     * A push message handed to the service as Firebase hands it is shown as the notification the
     * app builds (its id, title and text from the message's data), and its arrival is tracked. Its
     * deep link is opened directly only while there is a session; without one the notification
     * opens the start screen (which gets the title and text).
     */
    @Test
    fun aDeepLinkOpensDirectlyOnlyWithASession() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        startAppProcess()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val service = Robolectric.buildService(FirebasePushService::class.java).create().get()
        val opened = { id: Int ->
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("id", "$id"); putString("title", "Nieuw deel"); putString("text", "Deel 12 staat klaar"); putString("dl", " donaldduck://comic/12 ")
            }))
            waitFor { manager.getNotification(id) }
        }

        ShadowFirebaseAnalytics.logged.clear()
        val shown = opened(1)
        assertEquals("Nieuw deel", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Deel 12 staat klaar", shown.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(ShadowFirebaseAnalytics.logged.any { it.first == "push_arrived" })
        val signedOut = shadowOf(shown.contentIntent).savedIntent
        assertEquals(StartupActivity::class.java.name, signedOut.component!!.className)
        assertEquals("Nieuw deel", signedOut.getStringExtra("notification_title"))

        val stub = SignInStub()
        try {
            signInOnDevice(app, stub, "donald@duck.example")
            val signedIn = shadowOf(opened(2).contentIntent).savedIntent
            assertEquals(Intent.ACTION_VIEW, signedIn.action)
            assertEquals("donaldduck://comic/12", signedIn.dataString)
        } finally {
            stub.stop()
            System.clearProperty("pipoidc.baseUrl")
        }
    }

    /** A message with a picture shows it big, as loaded through the app's image loader. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the image loader decodes with the platform's ImageDecoder
    fun aMessageWithAPictureShowsItBig() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        startAppProcess()
        val picture = File(app.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        Robolectric.buildService(FirebasePushService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("id", "3"); putString("title", "Nieuw deel"); putString("text", "Deel 12"); putString("imgr", picture.toURI().toString())
        }))
        val notification = waitFor { manager.getNotification(3) }
        assertEquals(NotificationCompat.BigPictureStyle::class.java.name, notification.extras.getString(NotificationCompat.EXTRA_COMPAT_TEMPLATE))
        assertEquals(40, (notification.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE))!!.width)
    }
}
