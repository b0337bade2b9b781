package app.achievement

import account.VideoOwnerState
import app.db.Bounds
import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import b9.c_2
import java.util.Date
import app.database3.j_2

/**
 * Positions 1 to 18 follow the SET list in R(), and position 19 fills the WHERE clause. Any column
 * change must update both the bindings and the SQL.
 */
internal class AchievementUpdateAdapter(val database: AchievementDatabase) : j_2<AchievementEntity>() {
    override fun H(statement: c_2, entity: AchievementEntity) {
        statement.D(1, entity.internalId)
        statement.D(2, entity.profileId)
        statement.e(3, entity.id.toLong())
        val parentId: Int? = entity.parentId
        if (parentId == null) statement.i(4) else statement.e(4, parentId.toLong())
        val title: String? = entity.title
        if (title == null) statement.i(5) else statement.D(5, title)
        val description: String? = entity.description
        if (description == null) statement.i(6) else statement.D(6, description)
        val tmpProgress: AchievementProgress? = entity.progress
        // Null progress is stored as SQL NULL without calling the serializer.
        val progressString: String? = if (tmpProgress == null) null else (database.progressConverter.serializer.value as app.wrapper.Serializer).encode(tmpProgress)
        if (progressString == null) statement.i(7) else statement.D(7, progressString)
        val children: String? = entity.children
        if (children == null) statement.i(8) else statement.D(8, children)
        val videoOwnerState: VideoOwnerState = database.imagesConverter
        // Images have no null branch, so column 9 is never NULL after an update.
        val imagesString: String = ((videoOwnerState.serializer as Lazy<*>).value as app.wrapper.Serializer).encode(entity.images)
        statement.D(9, imagesString)
        val achievementConfiguration: AchievementConfiguration? = entity.configuration
        val configurationString: String? = if (achievementConfiguration == null) null else (database.configurationConverter.serializer.value as app.wrapper.Serializer).encode(achievementConfiguration)
        if (configurationString == null) statement.i(10) else statement.D(10, configurationString)
        val achievedDate: Date? = entity.achievedDate
        // Stored as epoch milliseconds to match how the query reads it back.
        if (achievedDate == null) statement.i(11) else statement.e(11, achievedDate.time)
        val achievementRules: AchievementRules? = entity.rules
        val rulesString: String? = if (achievementRules == null) null else (database.rulesConverter.serializer.value as app.wrapper.Serializer).encode(achievementRules)
        if (rulesString == null) statement.i(12) else statement.D(12, rulesString)
        statement.D(13, entity.type)
        val notificationText: String? = entity.notificationText
        if (notificationText == null) statement.i(14) else statement.D(14, notificationText)
        val bounds: Bounds? = entity.bounds
        // Corners are written as a group of four values or four NULLs, never a mix. Floats are
        // widened to double and narrowed back when read.
        if (bounds != null) {
            statement.h(bounds.topLeftX.toDouble(), 15)
            statement.h(bounds.topLeftY.toDouble(), 16)
            statement.h(bounds.bottomRightX.toDouble(), 17)
            statement.h(bounds.bottomRightY.toDouble(), 18)
        } else {
            statement.i(15)
            statement.i(16)
            statement.i(17)
            statement.i(18)
        }
        // The WHERE key is the same internalId bound at position 1, so the row's key is rewritten
        // to itself.
        statement.D(19, entity.internalId)
    }

    override fun R(): String {
        // UPDATE OR REPLACE deletes another row that would clash on a unique column instead of
        // aborting the update.
        return "UPDATE OR REPLACE `achievements` SET `internal_id` = ?,`profile_id` = ?,`id` = ?,`parent_id` = ?,`title` = ?,`description` = ?,`progress` = ?,`children` = ?,`images` = ?,`configuration` = ?,`achieved_date` = ?,`rules` = ?,`type` = ?,`notification_text` = ?,`top_left_x` = ?,`top_left_y` = ?,`bottom_right_x` = ?,`bottom_right_y` = ? WHERE `internal_id` = ?"
    }
}
