package nl.garnolin.donaldduck.presentation.achievements.overview

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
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
import stubs.profile.AchievementsBackendStub

/**
 * A group tapped in the clubhouse opens the achievements overview on it (to_achievements_overview
 * with its id), which lists the group's achievements; up goes back to the clubhouse, and stays there.
 */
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

    @Test fun aTappedGroupListsItsAchievementsAndGoesBackUp() {
        val rest = """"images":[],"rules":{"ruleCount":2,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,"showRanks":false,"quiet":false}"""
        backend.achievementsJson = """{"achievements":[
            {"id":6,"type":"GROUP","title":"Lezen",$rest,"children":[{"id":8,"title":"Lezer","images":[]}]},
            {"id":8,"parentId":6,"type":"SINGLE","title":"Lezer",$rest,"progress":{"progress":0,"count":2}}]}"""
        selectProfile(backend.baseUrl.removeSuffix("/"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_clubhouse
        fun shownTitles(view: View) = view.findViewById<RecyclerView>(R.id.recycler)?.let { recycler ->
            recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
            (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }.takeIf { it.isNotEmpty() }
        }
        fun screen() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        assertEquals(listOf("Lezen", "Lezer"), waitFor { screen()?.view?.let(::shownTitles) })
        (screen()!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!.getChildAt(0)).performClick()

        val view = waitFor { screen() as? AchievementOverviewFragment }.requireView()
        assertEquals(listOf("Lezer"), waitFor { shownTitles(view) })
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
        waitFor { screen()?.view?.let(::shownTitles) }
        assertEquals(R.id.nav_clubhouse, main.navController.currentDestination?.id)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
