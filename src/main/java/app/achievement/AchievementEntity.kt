/*
 * Maps one achievement of one profile to a row of the achievements table, keyed by internal_id.
 * Progress, images, configuration and rules are stored as text through their type converters, and
 * bounds is embedded as four coordinate columns.
 */
package app.achievement

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.TypeConverters
import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import app.db.Bounds
import java.util.Date

/**
 * TODO achieved date can be null...
 */
@Entity(tableName = "achievements", primaryKeys = ["internal_id"])
data class AchievementEntity(
    @ColumnInfo(name = "internal_id")
    val internalId: String,
    @ColumnInfo(name = "profile_id")
    val profileId: String,
    val id: Int,
    @ColumnInfo(name = "parent_id")
    val parentId: Int?,
    val title: String?,
    val description: String?,
    @TypeConverters(AchievementProgressConverter::class)
    val progress: AchievementProgress?,
    val children: String?,
    @TypeConverters(AchievementImageConverter::class)
    val images: List<AchievementImage>,
    @TypeConverters(AchievementConfigurationConverter::class)
    val configuration: AchievementConfiguration?,
    @ColumnInfo(name = "achieved_date")
    val achievedDate: Date?,
    @TypeConverters(AchievementRulesConverter::class)
    val rules: AchievementRules?,
    val type: String,
    @ColumnInfo(name = "notification_text")
    val notificationText: String?,
    @Embedded
    val bounds: Bounds?
) {
    /**
     * Returns a copy with only the achieved date replaced. The merge in AchievementSync uses it to
     * keep the stored title, progress and the other fields while taking the incoming date.
     */
    fun withAchievedDate(achievedDate: Date?) = copy(achievedDate = achievedDate)
}
