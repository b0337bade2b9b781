package nl.garnolin.donaldduck.presentation.achievements.home

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.profile.AchievementsBackendStub

/** MainActivity's clubhouse tab lists the selected profile's achievements from the backend. */
@RunWith(RobolectricTestRunner::class)
class AchievementsMainFragmentTest {
    private val backend = AchievementsBackendStub()

    @Before fun start() {
        startAppProcess(backend.baseUrl.removeSuffix("/"))
    }

    @After fun stop() {
        backend.stop()
        forgetAppProcess()
    }

    @Test fun clubhouseTabShowsTheAchievements() {
        backend.achievementsJson = """{"achievements":[{"id":7,"type":"BOARD","title":"Speurneus","images":[],
            "rules":{"ruleCount":3,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,
            "showRanks":false,"quiet":false},"progress":{"progress":1,"count":3}}]}"""
        selectProfile()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_clubhouse
        val titles = waitFor {
            val recycler = main.findViewById<RecyclerView>(R.id.recycler) ?: return@waitFor null
            recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
            (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }.ifEmpty { null }
        }
        assertEquals(R.id.nav_clubhouse, main.navController.currentDestination?.id)
        assertEquals(listOf("Speurneus"), titles)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
