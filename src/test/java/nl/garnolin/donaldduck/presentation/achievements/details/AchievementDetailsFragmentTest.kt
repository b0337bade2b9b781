/*
 * Serves a TIERED achievement (id 7) with progress 1 of 4 and two children, taps its row in the
 * clubhouse tab, and checks the details sheet it opens. The sheet is reached in two ways: through
 * the nav back stack entry for achievement_details, and through the AchievementDetailsFragment
 * among the primary navigation fragment's children, whose view holds the item list, the reward
 * text and the progress bar. The close button then returns the destination to the clubhouse.
 */
package nl.garnolin.donaldduck.presentation.achievements.details

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import java.time.Duration
import android.widget.TextView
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
 * MainActivity's clubhouse tab lists the selected profile's achievements from the backend; one
 * tapped there opens its details sheet: how far the profile is (the
 * share of its steps done) and its items; the close button dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementDetailsFragmentTest {
    private val backend = AchievementsBackendStub()

    @Before fun start() {
        startAppProcess(backend.baseUrl.removeSuffix("/"))
    }

    @After fun stop() {
        backend.stop()
        forgetAppProcess()
    }

    @Test fun aTappedAchievementShowsItsProgressAndItems() {
        val rest = """"images":[],"rules":{"ruleCount":1,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,"showRanks":false,"quiet":false}"""
        // progress 1 with count 4 is the source of both the "1/4" text and the bar value 25 (1 of
        // 4 as a percentage).
        backend.achievementsJson = """{"achievements":[
            {"id":7,"type":"TIERED","title":"Speurneus",$rest,"progress":{"progress":1,"count":4},
             "children":[{"id":8,"title":"Eerste strip","images":[]},{"id":9,"title":"Tweede strip","images":[]}]},
            {"id":8,"parentId":7,"type":"SINGLE","title":"Eerste strip",$rest},
            {"id":9,"parentId":7,"type":"SINGLE","title":"Tweede strip",$rest}]}"""
        selectProfile()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_clubhouse
        val row = waitFor {
            main.findViewById<RecyclerView>(R.id.recycler)?.apply { measure(0, 0); layout(0, 0, 1080, 1920) }?.getChildAt(0)
        }
        // The tap has not happened yet, so the clubhouse tab is still the current destination.
        assertEquals(R.id.nav_clubhouse, main.navController.currentDestination?.id)
        // The first row shows the top-level achievement's title, not either child's.
        assertEquals("Speurneus", (row as TextView).text.toString())
        row.performClick()

        // The entry is kept while the sheet is shown so that it can be checked again after the
        // close.
        val sheet = waitFor { main.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.achievement_details } }
        // The sheet is found through the child fragments of the primary navigation fragment rather
        // than by a view id in the activity.
        val dialog = waitFor { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.filterIsInstance<AchievementDetailsFragment>()?.firstOrNull()?.view }
        // ifEmpty { null } makes the block return null until the list has rows, so the wait lasts
        // until the items are bound.
        val items = waitFor {
            dialog.findViewById<RecyclerView>(R.id.rv_achievement_items)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
                .let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }.ifEmpty { null }
        }
        // Children come out in the order of the parent's "children" array: 8, then 9.
        assertEquals(listOf("Eerste strip", "Tweede strip"), items)
        assertEquals("1/4", dialog.findViewById<TextView>(R.id.reward_text)!!.text.toString())
        // The bar moves to the share done over half a second; the sheet hides its percentage label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a second of main-looper time the half-second animation has finished, so the bar
        // holds its final value.
        assertEquals(25, dialog.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.poll_card_percentage)!!.visibility)

        dialog.findViewById<View>(R.id.close_button)!!.performClick()
        // The wait ends once the close has popped the sheet and the clubhouse is the destination
        // again.
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.nav_clubhouse } }
        // The kept entry still names the details destination, so the entry that was closed was the
        // sheet.
        assertEquals(R.id.achievement_details, sheet.destination.id)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
