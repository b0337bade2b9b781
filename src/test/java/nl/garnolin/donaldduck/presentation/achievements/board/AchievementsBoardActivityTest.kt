/*
 * Serves the app a BOARD achievement (id 7) with one child (id 8) from the backend stub, opens the
 * first clubhouse row in MainActivity and starts the intent that tap produced as
 * AchievementsBoardActivity. The board's Compose rows are found by test tag, and the shadowed
 * analytics log is read for the open and close events. The JSON and the profile are set before
 * MainActivity is built, and the log is cleared after selectProfile so that only the later
 * screens' events are in it.
 */
package nl.garnolin.donaldduck.presentation.achievements.board

import analytics2.ShadowFirebaseAnalytics
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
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
import org.robolectric.annotation.Config
import stubs.profile.AchievementsBackendStub

/**
 * A board tapped in the clubhouse opens the achievements board, which lists the board's
 * achievements; its opening and closing are tracked with its id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class AchievementsBoardActivityTest {
    private val backend = AchievementsBackendStub()

    @Before fun start() {
        // The app is pointed at the stub's base URL with one trailing slash dropped, so the stub
        // is a field that exists before this start.
        startAppProcess(backend.baseUrl.removeSuffix("/"))
    }

    @After fun stop() {
        // The stub is stopped before the app process is forgotten, the reverse of the start order.
        backend.stop()
        forgetAppProcess()
    }

    @Test fun aTappedBoardShowsItsAchievements() {
        // Fields every achievement shares, spliced in after each title; the string opens with a
        // quote, so it continues the object after "title":"…",.
        val rest = """"images":[],"rules":{"ruleCount":1,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,"showRanks":false,"quiet":false}"""
        // The child appears twice: once in the board's children and once as its own SINGLE entry
        // with parentId 7.
        backend.achievementsJson = """{"achievements":[
            {"id":7,"type":"BOARD","title":"Speurneus",$rest,"children":[{"id":8,"title":"Eerste strip","images":[]}]},
            {"id":8,"parentId":7,"type":"SINGLE","title":"Eerste strip",$rest}]}"""
        selectProfile()
        // Cleared after selectProfile so that any event found later comes from the screens opened
        // below.
        ShadowFirebaseAnalytics.logged.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().binding!!.bottomNavigation.selectedItemId = R.id.nav_clubhouse
        // The list is measured and laid out by hand so that it gets child rows; getChildAt(0)
        // stays null until the first row exists.
        waitFor { main.get().findViewById<RecyclerView>(R.id.recycler)?.apply { measure(0, 0); layout(0, 0, 1080, 1920) }?.getChildAt(0) }
            .performClick()
        val intent = nextStarted(main.get())
        assertEquals(AchievementsBoardActivity::class.java.name, intent.component?.className)

        val board = Robolectric.buildActivity(AchievementsBoardActivity::class.java, intent).setup()
        // The tag carries the child's id (8), not the board's, so this row is the child listed on
        // the board.
        val row = waitFor { nodes(board.get()).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "achievement_8" } }
        assertEquals(listOf("Eerste strip"), texts(row))
        // The board is destroyed before the checks because its close event is expected only once
        // it is torn down.
        board.pause().stop().destroy()
        // Each logged entry pairs an event name with its Bundle; the result is the first matching
        // event's "id" string, or null if there is none yet.
        fun tracked(name: String) = ShadowFirebaseAnalytics.logged.firstOrNull { it.first == name }?.second?.getString("id")
        // "7" is the board's own id, so the events carry the tapped board, not its child.
        assertEquals("7", waitFor { tracked("achievement_board_open") })
        assertEquals("7", waitFor { tracked("achievement_board_closed") })
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
