package nl.garnolin.donaldduck.presentation.achievements.overview

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import core.CoreModule
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profiles.ProfileRepositoryImpl
import stubs.profile.AchievementsBackendStub

/** The achievements link (to_achievements_overview, id -1) lists the profile's achievements; up goes back. */
@RunWith(RobolectricTestRunner::class)
class AchievementOverviewFragmentTest {
    private val backend = AchievementsBackendStub()

    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        backend.stop()
        forgetAppProcess()
    }

    @Test fun theOverviewListsTheAchievementsAndGoesBackUp() {
        backend.achievementsJson = """{"achievements":[{"id":8,"type":"BOARD","title":"Lezer","images":[],
            "rules":{"ruleCount":2,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,
            "showRanks":false,"quiet":false},"progress":{"progress":0,"count":2}}]}"""
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        runBlocking {
            component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, backend.baseUrl.removeSuffix("/"))
            ProfileRepositoryImpl(component.preferencesStorage.get(), component.profileInformationDatabase.get().readingProgressDao, CoreModule.ioDispatcher())
                .saveProfiles(listOf(Profile("p1", "Kwak")))
            component.profileRepository.get().setSelectedProfileId("p1")
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navController.navigate(R.id.to_achievements_overview, bundleOf("id" to -1))
        val view = waitFor { (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? AchievementOverviewFragment }.requireView()
        val titles = waitFor {
            view.findViewById<RecyclerView>(R.id.recycler)?.let { recycler ->
                recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
                (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }.takeIf { it.isNotEmpty() }
            }
        }
        assertEquals(listOf("Lezer"), titles)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_discover, main.navController.currentDestination?.id)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
