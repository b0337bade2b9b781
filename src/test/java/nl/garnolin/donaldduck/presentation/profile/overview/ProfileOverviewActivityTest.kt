package nl.garnolin.donaldduck.presentation.profile.overview

import android.widget.TextView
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
import nl.garnolin.donaldduck.run.createAppProviders
import nl.garnolin.donaldduck.run.forgetAppStartup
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
 * hosts its navigation, shows the message as a toast, and its view model (built by the view-model
 * component) lists the stored profiles with the entry that adds one while there are fewer than five.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileOverviewActivityTest {

    /** The test JVM keeps WorkManager between test classes: forget it, so that later tests initialize their own. */
    @After fun forgetWorkManager() = workqueue.forgetWorkManager()

    @Test
    fun opensWithItsNavigationHostAndShowsTheMessageItWasSent() {
        val intent = ProfileOverviewActivity.getIntent(ApplicationProvider.getApplicationContext())
            .putExtra("message", "Kies een profiel")
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java, intent).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.profile_overview_nav_host) is NavHostFragment)
        val toast = ShadowToast.getLatestToast()
        assertEquals("Kies een profiel", toast.view!!.findViewById<TextView>(nl.garnolin.donaldduck.style.R.id.message)!!.text.toString())
    }

    @Test
    fun itsViewModelListsTheStoredProfilesAndTheAddEntryWhileThereIsRoom() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        workqueue.forgetWorkManager()
        forgetAppStartup()
        createAppProviders()
        val component = app.generatedComponent() as AppComponent2
        (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik"), Profile("p2", "Kwek")))

        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java, ProfileOverviewActivity.getIntent(app)).setup().get()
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
