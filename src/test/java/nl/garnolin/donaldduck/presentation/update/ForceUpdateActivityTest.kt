package nl.garnolin.donaldduck.presentation.update

import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.remote.RemoteConfigFlag
import app.di.AppComponent2
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.config.RemoteConfigFlagKey
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The force-update screen, reached as the app reaches it: while a screen is resumed, a remote
 * minimum version above the app's opens it in a new, cleared task; it shows its message, and its
 * button opens the store's page; once the minimum is gone, it hands on to the main screen and
 * closes.
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateActivityTest {
    @Test
    fun aRequiredVersionOpensItAndItsRemovalLeavesForMain() {
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val flags = (app.generatedComponent() as AppComponent2).remoteConfigStore.get().configState
        flags.value = listOf(RemoteConfigFlag(RemoteConfigFlagKey.RequiredAppVersion, "99.0.0"))

        Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val update = awaitStarted { shadowOf(app).nextStartedActivity }
        assertEquals(ForceUpdateActivity::class.java.name, update?.component?.className)
        assertTrue(update!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        val activity = Robolectric.buildActivity(ForceUpdateActivity::class.java, update).setup().get()
        assertTrue(app.getString(R.string.force_update_title) in shownTexts(activity.window.decorView))
        // The button opens the store's page.
        pressButton(activity, app.getString(R.string.force_update_button))
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "com.android.vending", store.action to store.`package`)

        flags.value = emptyList()
        val main = awaitStarted { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        // It finishes on that dispatcher after starting main: wait for it too.
        waitFor { activity.takeIf { it.isFinishing } }
    }

    /** Versions compare by their numbers: an app at 9.0.0 is older than a required 10.0.0. */
    @Test
    fun aTwoDigitRequiredVersionAboveTheAppsOpensIt() {
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val flags = (app.generatedComponent() as AppComponent2).remoteConfigStore.get().configState
        flags.value = listOf(RemoteConfigFlag(RemoteConfigFlagKey.RequiredAppVersion, "10.0.0"))

        val onboarding = Intent(app, OnboardingActivity::class.java).putExtra("overrideAppVersion", "9.0.0")
        Robolectric.buildActivity(OnboardingActivity::class.java, onboarding).setup()
        val update = awaitStarted { shadowOf(app).nextStartedActivity }
        assertEquals(ForceUpdateActivity::class.java.name, update?.component?.className)
    }

    private fun pressButton(activity: ForceUpdateActivity, label: String) {
        nodes(activity).first { label in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The callbacks compare versions on a background dispatcher: wait for the screen they start. */
    private fun awaitStarted(next: () -> Intent?): Intent? = waitFor(next)
}
