package model

import app.achievement.AchievementImage
import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import app.comic.model.SimpleClickArea
import nl.garnolin.donaldduck.domain.achievements.`Achievement$Type`
import java.util.Date

/**
 * One achievement of a profile, with its sub-achievements in [children]. A child as the response
 * nests it, or as the cache restores it (id only), leaves the fields it does not carry at their
 * defaults until the full entry of the same id replaces it.
 */
data class Achievement(
    val id: Int,
    val title: String? = null,
    val description: String? = null,
    val bounds: SimpleClickArea? = null,
    val images: List<AchievementImage> = emptyList(),
    val children: List<Achievement>? = null,
    val progress: AchievementProgress? = null,
    val configuration: AchievementConfiguration? = null,
    val notificationText: String? = null,
    val type: `Achievement$Type` = `Achievement$Type`.UNKNOWN,
    val rules: AchievementRules? = null,
    val achievedDate: Date? = null,
    val parentId: Int? = null
)
