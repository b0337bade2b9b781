package app.achievement

import androidx.test.core.app.ApplicationProvider
import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import app.db.Bounds
import app.di.AppComponent2
import java.util.Date
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's achievements table (the profile database's achievementDao): a row is written by its
 * insert adapter, its parts as JSON, and read back whole by its query.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementEntityTest {
    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        forgetAppProcess()
    }

    @Test
    fun anAchievementRowIsStoredAndReadBackWhole() = runBlocking {
        val dao = (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).achievementDao()
        val row = AchievementEntity(
            "7_p1", "p1", 7, null, "Speurneus", null, AchievementProgress(1, 3), "8,9",
            listOf(AchievementImage("https://example.test/7.png", listOf("badge"))),
            AchievementConfiguration(false, true, false, false, null), null,
            AchievementRules(3, "read", null, "a"), "BOARD", null, Bounds(0.1f, 0.2f, 0.3f, 0.4f)
        )
        dao.insertAchievements(row)
        assertEquals(listOf(row), dao.findAchievements("p1"))
        // Stored again with its achieved date, the row of the same internal id is replaced.
        val achieved = row.withAchievedDate(Date(1_700_000_000_000))
        dao.insertAchievements(achieved)
        assertEquals(listOf(achieved), dao.findAchievements("p1"))
        dao.deleteAll()
    }
}
