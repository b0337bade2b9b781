package app.achievement

import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementEntityTest {
    @Test
    fun anAchievementRowStoresItsPartsAsJsonAndReadsThemBack() {
        val row = AchievementEntity(
            "7_p1", "p1", 7, null, "Speurneus", null, AchievementProgress(1, 3), "8,9",
            listOf(AchievementImage("https://example.test/7.png", listOf("badge"))),
            AchievementConfiguration(false, true, false, false, null), null,
            AchievementRules(3, "read", null, "a"), "BOARD", null, null
        )
        val images = AchievementImageConverter().run { decode(encode(row.images)) }
        val progress = AchievementProgressConverter().run { decode(encode(row.progress)) }
        val rules = AchievementRulesConverter().run { decode(encode(row.rules)) }
        val configuration = AchievementConfigurationConverter().run { decode(encode(row.configuration)) }
        assertEquals(row, row.copy(images = images, progress = progress, rules = rules, configuration = configuration))
        assertNull(AchievementProgressConverter().encode(null))
        val achieved = Date(1_700_000_000_000)
        assertEquals(achieved, row.withAchievedDate(achieved).achievedDate)
    }
}
