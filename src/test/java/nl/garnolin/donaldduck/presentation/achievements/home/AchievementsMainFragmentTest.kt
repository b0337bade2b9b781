package nl.garnolin.donaldduck.presentation.achievements.home

import android.os.Looper
import android.widget.TextView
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
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.forgetAppProcess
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

/** MainActivity's clubhouse tab lists the selected profile's achievements from the backend. */
@RunWith(RobolectricTestRunner::class)
class AchievementsMainFragmentTest {
    private val backend = AchievementsBackendStub()

    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        backend.stop()
        forgetAppProcess()
    }

    @Test fun clubhouseTabShowsTheAchievements() {
        backend.achievementsJson = """{"achievements":[{"id":7,"type":"BOARD","title":"Speurneus","images":[],
            "rules":{"ruleCount":3,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,
            "showRanks":false,"quiet":false},"progress":{"progress":1,"count":3}}]}"""
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        runBlocking {
            component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, backend.baseUrl.removeSuffix("/"))
            ProfileRepositoryImpl(component.preferencesStorage.get(), component.profileInformationDatabase.get().readingProgressDao, CoreModule.ioDispatcher())
                .saveProfiles(listOf(Profile("p1", "Kwik")))
            component.profileRepository.get().setSelectedProfileId("p1")
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_clubhouse
        var titles = emptyList<String>()
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            val recycler = main.findViewById<RecyclerView>(R.id.recycler)
            if (recycler != null) {
                recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
                titles = (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }
                if (titles.isNotEmpty()) break
            }
            Thread.sleep(25)
        }
        assertEquals(R.id.nav_clubhouse, main.navController.currentDestination?.id)
        assertEquals(listOf("Speurneus"), titles)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
