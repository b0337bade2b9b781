package app.achievement

import account.VideoOwnerState
import app.db.Bounds
import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import b9.c_2
import java.util.Date
import app.database3.o_2

/**
 * Each bind position from 1 to 18 must match the column order in the SQL from P(). Reordering
 * either one alone writes values into the wrong columns.
 */
internal class AchievementInsertAdapter(val database: AchievementDatabase) : o_2<AchievementEntity>(2) {
    override fun G(statement: c_2, entity: AchievementEntity) {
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
        // Null progress is stored as SQL NULL without calling the serializer. A non-null value is
        // encoded with the converter's lazily created serializer.
        val progressString: String? = if (tmpProgress == null) null else (database.progressConverter.serializer.value as app.wrapper.Serializer).encode(tmpProgress)
        if (progressString == null) statement.i(7) else statement.D(7, progressString)
        val children: String? = entity.children
        if (children == null) statement.i(8) else statement.D(8, children)
        // Images have no null branch: column 9 is always written as an encoded string.
        val videoOwnerState: VideoOwnerState = database.imagesConverter
        val imagesString: String = ((videoOwnerState.serializer as Lazy<*>).value as app.wrapper.Serializer).encode(entity.images)
        statement.D(9, imagesString)
        val achievementConfiguration: AchievementConfiguration? = entity.configuration
        val configurationString: String? = if (achievementConfiguration == null) null else (database.configurationConverter.serializer.value as app.wrapper.Serializer).encode(achievementConfiguration)
        if (configurationString == null) statement.i(10) else statement.D(10, configurationString)
        val achievedDate: Date? = entity.achievedDate
        // Dates are stored as epoch milliseconds, and the query rebuilds them with Date(long).
        if (achievedDate == null) statement.i(11) else statement.e(11, achievedDate.time)
        val achievementRules: AchievementRules? = entity.rules
        val rulesString: String? = if (achievementRules == null) null else (database.rulesConverter.serializer.value as app.wrapper.Serializer).encode(achievementRules)
        if (rulesString == null) statement.i(12) else statement.D(12, rulesString)
        statement.D(13, entity.type)
        val notificationText: String? = entity.notificationText
        if (notificationText == null) statement.i(14) else statement.D(14, notificationText)
        val bounds: Bounds? = entity.bounds
        // Either all four corners are written or all four are NULL. This keeps the all-null test
        // in the query consistent with what is stored.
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
    }

    /**
     * INSERT OR REPLACE replaces any existing row whose unique key conflicts instead of failing.
     */
    override fun P(): String {
        return "INSERT OR REPLACE INTO `achievements` (`internal_id`,`profile_id`,`id`,`parent_id`,`title`,`description`,`progress`,`children`,`images`,`configuration`,`achieved_date`,`rules`,`type`,`notification_text`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
