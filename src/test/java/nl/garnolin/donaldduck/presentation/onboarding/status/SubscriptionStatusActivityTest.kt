package nl.garnolin.donaldduck.presentation.onboarding.status

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import androidx.compose.ui.semantics.SemanticsActions
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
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
import org.robolectric.annotation.Config
import analytics2.ShadowFirebaseAnalytics
import nl.garnolin.donaldduck.run.waitFor

/**
 * The subscription status screen, reached as the app reaches it: the launcher's route hands a user
 * who has seen the consent screen but is signed out and has no subscription on to it, in a new,
 * cleared task, and it starts there with its activity component. Its content
 * (app.upsell.subscriptionStatusContent) tells the user no subscription was found (its showing is
 * tracked as the screen "upsell"); its button opens sign-in at its login route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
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

        // Events of an earlier test may still arrive in the shared log: look for this one among them.
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "upsell" } }
        val shown = nodes(activity)
        assertTrue(shown.flatMap(::texts).toString(), activity.getString(R.string.upsell_title) in shown.flatMap(::texts))
        shown.first { activity.getString(R.string.upsell_login) in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        val login = nextStarted(activity)
        assertEquals(AuthenticationActivity::class.java.name, login.component?.className)
        assertEquals("login", login.getStringExtra("destination"))
    }
}
