package nl.garnolin.donaldduck.presentation.profile.overview

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Intent
import android.widget.TextView
import app.auth3.TokenStore
import app.consent3.ConsentStore
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import profiles.ProfileRepositoryImpl

/**
 * The profile picker, opened by its intent with a message for the user in the "message" extra,
 * hosts its navigation and shows the message as a toast. The launcher's route opens it for a
 * signed-in family with other than one profile (ProfileOverviewFragmentTest shows what it lists).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileOverviewActivityTest {

    /** The test JVM keeps WorkManager between test classes: forget it, so that later tests initialize their own. */
    @After fun forgetWorkManager() = workqueue.forgetWorkManager()

    @Test
    fun opensWithItsNavigationHostAndShowsTheMessageItWasSent() {
        // Its start destination, the overview, builds its view model on the app's component.
        startAppProcess()
        val intent = ProfileOverviewActivity.getIntent(ApplicationProvider.getApplicationContext())
            .putExtra("message", "Kies een profiel")
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java, intent).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.profile_overview_nav_host) is NavHostFragment)
        val toast = ShadowToast.getLatestToast()
        assertEquals("Kies een profiel", toast.view!!.findViewById<TextView>(nl.garnolin.donaldduck.style.R.id.message)!!.text.toString())
    }

    @Test
    fun aSignedInFamilyWithTwoProfilesStartsInThePicker() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        startAppProcess()
        val component = app.generatedComponent() as AppComponent2
        // Signed in, past the consent screen with consent given, two profiles on the device.
        val preferences = component.preferencesStorage.get()
        preferences.put(TokenStore.accessTokenKey, "token-1")
        preferences.put(ConsentStore.hasShownConsentScreen, true)
        preferences.put(ConsentStore.euAcceptedConsents, setOf("639892754dc4db0497a5e12a"))
        (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik"), Profile("p2", "Kwek")))

        // The launcher's route hands on to the profile picker, in a new task.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val next = nextStarted(startup)
        assertEquals(ProfileOverviewActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
