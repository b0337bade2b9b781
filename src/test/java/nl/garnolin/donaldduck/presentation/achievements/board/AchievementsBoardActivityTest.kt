package nl.garnolin.donaldduck.presentation.achievements.board

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import stubs.profile.AchievementsBackendStub

/** The achievements board lists the selected profile's achievements, synced from the backend. */
@RunWith(RobolectricTestRunner::class)
class AchievementsBoardActivityTest {
    private val backend = AchievementsBackendStub()

    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        backend.stop()
        forgetAppProcess()
    }

    @Test fun showsTheProfilesAchievements() {
        backend.achievementsJson = """{"achievements":[{"id":7,"type":"BOARD","title":"Speurneus","images":[],
            "rules":{"ruleCount":3,"ruleType":"read"},"configuration":{"hidden":false,"showProgressBar":true,
            "showRanks":false,"quiet":false},"progress":{"progress":1,"count":3}}]}"""
        selectProfile(backend.baseUrl.removeSuffix("/"))
        val controller = Robolectric.buildActivity(AchievementsBoardActivity::class.java).setup()

        val row = waitFor { nodes(controller.get()).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "achievement_7" } }
        assertEquals(listOf("Speurneus"), texts(row))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
