package nl.garnolin.donaldduck.presentation.onboarding.status

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.consent3.ConsentStore
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The subscription status screen, reached as the app reaches it: the launcher's route hands a user
 * who has seen the consent screen but is signed out and has no subscription on to it, in a new,
 * cleared task, and it starts there with its activity component. (Its content,
 * app.upsell.subscriptionStatusContent, is held nowhere yet: the window stays empty.)
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionStatusActivityTest {
    @Test
    fun theLauncherHandsASignedOutUserOnToIt() {
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val preferences = (app.generatedComponent() as AppComponent2).preferencesStorage.get()
        runBlocking { preferences.put(ConsentStore.hasShownConsentScreen, true) }

        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val next = nextStarted(startup)
        assertEquals(SubscriptionStatusActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        val activity = Robolectric.buildActivity(SubscriptionStatusActivity::class.java, next).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertTrue(activity.injected)
    }
}
