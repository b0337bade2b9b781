/*
 * Each test starts the app against a stub serving a GROUP (id 6, "Lezen") with one SINGLE child
 * (id 8, "Lezer", 0 of 2), and selects a profile. The helpers return null while nothing is shown,
 * so each can serve as a waitFor block until the screen has loaded. main() records its controller
 * so that @After tears down whatever activity a test built. rows reads the view-based recycler,
 * and shownAchievements, titles and tap read the Compose nodes tagged "achievement_…".
 */
package nl.garnolin.donaldduck.presentation.achievements.overview

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.achievements.overview.utilities.AchievementsGroupOverviewFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.profile.AchievementsBackendStub

/**
 * The Compose achievements overviews: a group tapped in the clubhouse opens its group overview
 * (to_achievements_group_overview with its id), whose tapped achievement opens its details sheet;
 * the overview (to_achievements_overview, id -1) lists the groups and loads a tapped group's
 * achievements in its place. The view overview (AchievementOverviewFragment, in no graph), added
 * to the main screen, lists the stored achievements, and a tapped group opens its group overview.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementsOverviewFragmentTest {
    private val backend = AchievementsBackendStub()
    private var started: ActivityController<MainActivity>? = null

    @Before fun start() {
        startAppProcess(backend.baseUrl.removeSuffix("/"))
        // ruleCount is 2 here, matching the child's count of 2.
        val rest = """"images":[],"rules":{"ruleCount":2,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,"showRanks":false,"quiet":false}"""
        backend.achievementsJson = """{"achievements":[
            {"id":6,"type":"GROUP","title":"Lezen",$rest,"children":[{"id":8,"title":"Lezer","images":[]}]},
            {"id":8,"parentId":6,"type":"SINGLE","title":"Lezer",$rest,"progress":{"progress":0,"count":2}}]}"""
        selectProfile()
    }

    @After fun stop() {
        // The activity is destroyed and the looper drained before the stub stops and the process
        // is forgotten.
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
        forgetAppProcess()
    }

    /**
     * setup() runs the activity up to resumed; the controller is kept for the teardown.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()

    /**
     * The nav host's primary navigation fragment is the current destination's fragment; the cast
     * fails if the container does not hold a NavHostFragment.
     */
    private fun screen(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Returns null when there is no recycler or it has no rows yet, so the caller keeps waiting;
     * each row is cast to TextView.
     */
    private fun rows(view: View) = view.findViewById<RecyclerView>(R.id.recycler)?.let { recycler ->
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        (0 until recycler.childCount).map { recycler.getChildAt(it) as TextView }.takeIf { it.isNotEmpty() }
    }

    /**
     * Matches tags such as "achievement_8"; an empty result becomes null, in the same way as rows.
     */
    private fun shownAchievements(main: MainActivity) =
        nodes(main).filter { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("achievement_") == true }.takeIf { it.isNotEmpty() }

    /**
     * Flattens each node's texts in node order, e.g. ["Lezen", "Lezer"] when both the group and
     * its child are shown.
     */
    private fun titles(main: MainActivity) = shownAchievements(main)?.flatMap(::texts)

    /**
     * Invokes the OnClick action of the first tagged node whose texts contain the title; it throws
     * if no achievement is shown or none matches.
     */
    private fun tap(main: MainActivity, title: String) =
        shownAchievements(main)!!.first { title in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test fun aGroupTappedInTheClubhouseOpensItsGroupOverview() {
        val main = main()
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_clubhouse
        // Only the row whose text is "Lezen" is clicked, which is the group's row.
        waitFor { screen(main)?.view?.let(::rows) }.first { it.text == "Lezen" }.performClick()

        waitFor { screen(main) as? AchievementsGroupOverviewFragment }
        // The takeIf waits for exactly the group's child, not merely any list.
        assertEquals(listOf("Lezer"), waitFor { titles(main)?.takeIf { it == listOf("Lezer") } })
        tap(main, "Lezer")
        // The test passes once the child's tap reaches the details destination.
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.achievement_details } }
    }

    @Test fun theOverviewLoadsATappedGroupInItsPlace() {
        val main = main()
        // The overview is opened by its action id directly, not from a tab.
        main.navController.navigate(R.id.to_achievements_overview)
        waitFor { screen(main) as? AchievementsOverviewFragment }
        // Both the group and its child are listed before any tap.
        waitFor { titles(main)?.takeIf { it == listOf("Lezen", "Lezer") } }
        tap(main, "Lezen")
        waitFor { titles(main)?.takeIf { it == listOf("Lezer") } }
        // The destination is unchanged, so the group was loaded in place rather than by
        // navigating.
        assertEquals(R.id.achievements_overview, main.navController.currentDestination?.id)
    }

    @Test fun theViewOverviewListsTheAchievementsAndATappedGroupOpensItsOverview() {
        val main = main()
        val overview = AchievementOverviewFragment()
        // commitNow creates the fragment's view synchronously, on top of android.R.id.content,
        // outside the nav graph.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, overview).commitNow()
        val shown = waitFor { overview.view?.let(::rows) }
        assertEquals(listOf("Lezen", "Lezer"), shown.map { it.text.toString() })
        shown.first().performClick()
        waitFor { main.navController.currentDestination?.takeIf { it.id == R.id.achievements_group_overview } }
        // The "id" argument is 6, the tapped group's id.
        assertEquals(6, main.navController.currentBackStackEntry!!.arguments!!.getInt("id"))
    }
}
