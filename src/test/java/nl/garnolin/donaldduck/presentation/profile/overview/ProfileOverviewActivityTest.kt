package nl.garnolin.donaldduck.presentation.profile.overview

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.auth3.TokenStore
import app.consent3.ConsentStore
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.privovan.result.Success
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import profile.overview.AddProfileItem
import profile.overview.ProfileListState
import profile.overview.ProfileOverviewViewModel
import profile.overview.ProfileViewItem
import profiles.ProfileRepositoryImpl

/**
 * The profile picker, opened by its intent with a message for the user in the "message" extra,
 * hosts its navigation and shows the message as a toast. The launcher's route opens it for a
 * signed-in family with other than one profile; its view model (built by the view-model component)
 * lists the stored profiles with the entry that adds one while there are fewer than five.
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
    fun aSignedInFamilyWithTwoProfilesStartsInThePickerWhichListsThemWithTheAddEntry() = runBlocking {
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

        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java, next).setup().get()
        val viewModel = ViewModelProvider(activity)[ProfileOverviewViewModel::class.java]

        val state = withTimeout(10000) { viewModel.uiState.filterIsInstance<Success<*>>().first() }.value as ProfileListState
        assertEquals(listOf("Kwik", "Kwek"), state.items.filterIsInstance<ProfileViewItem>().map { it.name })
        assertEquals(AddProfileItem.DEFAULT, state.items.last())

        // A reload (the flag cleared first, as the overview's result listener does) with five
        // profiles, the most there may be, offers no add entry.
        (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles((1..5).map { Profile("p$it", "Neef $it") })
        viewModel.loading = false
        viewModel.loadProfiles()
        val full = withTimeout(10000) {
            viewModel.uiState.filterIsInstance<Success<*>>().first { (it.value as ProfileListState).items.size == 5 }
        }.value as ProfileListState
        assertTrue(full.items.all { it is ProfileViewItem })
    }
}
