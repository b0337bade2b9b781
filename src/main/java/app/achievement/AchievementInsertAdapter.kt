/*
 * Turns an AchievementEntity into one row of the achievements table for Room's insert path.
 * createQuery() supplies the INSERT with eighteen placeholders, and bind() fills them from the
 * entity. Before binding, bind() serializes the progress, images, configuration and rules objects
 * to text through the database's converters. Nullable fields become SQL NULL, and the optional
 * Bounds spreads over four numeric columns.
 */
package app.achievement

import app.db.Bounds
import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import androidx.sqlite.SQLiteStatement
import java.util.Date
import androidx.room.EntityInsertAdapter

/**
 * Each bind position from 1 to 18 must match the column order in the SQL from createQuery(). Reordering
 * either one alone writes values into the wrong columns.
 */
internal class AchievementInsertAdapter(val database: AchievementDatabase) : EntityInsertAdapter<AchievementEntity>() {
    /**
     * On each call every one of the 18 positions is bound, either to a value or to NULL.
     */
    override fun bind(statement: SQLiteStatement, entity: AchievementEntity) {
        // internal_id, profile_id, id, images and type are bound with no null check, because these
        // entity fields are passed straight to non-null binders.
        statement.bindText(1, entity.internalId)
        statement.bindText(2, entity.profileId)
        statement.bindLong(3, entity.id.toLong())
        val parentId: Int? = entity.parentId
        if (parentId == null) statement.bindNull(4) else statement.bindLong(4, parentId.toLong())
        val title: String? = entity.title
        if (title == null) statement.bindNull(5) else statement.bindText(5, title)
        val description: String? = entity.description
        if (description == null) statement.bindNull(6) else statement.bindText(6, description)
        val tmpProgress: AchievementProgress? = entity.progress
        // A null progress skips the serializer and stores NULL; otherwise the encoded text goes
        // into the progress column.
        val progressString: String? = if (tmpProgress == null) null else (database.progressConverter.serializer.value as app.wrapper.Serializer).encode(tmpProgress)
        if (progressString == null) statement.bindNull(7) else statement.bindText(7, progressString)
        val children: String? = entity.children
        if (children == null) statement.bindNull(8) else statement.bindText(8, children)
        val videoOwnerState: AchievementImageConverter = database.imagesConverter
        // images is encoded for every entity and never bound as NULL. The serializer is read
        // through a Lazy, so the first encode creates it.
        val imagesString: String = ((videoOwnerState.serializer as Lazy<*>).value as app.wrapper.Serializer).encode(entity.images)
        statement.bindText(9, imagesString)
        val achievementConfiguration: AchievementConfiguration? = entity.configuration
        val configurationString: String? = if (achievementConfiguration == null) null else (database.configurationConverter.serializer.value as app.wrapper.Serializer).encode(achievementConfiguration)
        if (configurationString == null) statement.bindNull(10) else statement.bindText(10, configurationString)
        val achievedDate: Date? = entity.achievedDate
        // Date.time gives milliseconds since the epoch, so the column holds an integer that
        // AchievementQuery2 turns back into a Date.
        if (achievedDate == null) statement.bindNull(11) else statement.bindLong(11, achievedDate.time)
        val achievementRules: AchievementRules? = entity.rules
        val rulesString: String? = if (achievementRules == null) null else (database.rulesConverter.serializer.value as app.wrapper.Serializer).encode(achievementRules)
        if (rulesString == null) statement.bindNull(12) else statement.bindText(12, rulesString)
        statement.bindText(13, entity.type)
        val notificationText: String? = entity.notificationText
        if (notificationText == null) statement.bindNull(14) else statement.bindText(14, notificationText)
        val bounds: Bounds? = entity.bounds
        // Bounds is all-or-nothing: either all four corner columns get values, widened from Float
        // to Double, or all four are NULL, which the query code reads back as a missing Bounds.
        if (bounds != null) {
            statement.bindDouble(15, bounds.topLeftX.toDouble())
            statement.bindDouble(16, bounds.topLeftY.toDouble())
            statement.bindDouble(17, bounds.bottomRightX.toDouble())
            statement.bindDouble(18, bounds.bottomRightY.toDouble())
        } else {
            statement.bindNull(15)
            statement.bindNull(16)
            statement.bindNull(17)
            statement.bindNull(18)
        }
    }

    /**
     * With INSERT OR REPLACE, a row that collides with an existing one on a unique or primary key
     * replaces that row instead of failing.
     */
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `achievements` (`internal_id`,`profile_id`,`id`,`parent_id`,`title`,`description`,`progress`,`children`,`images`,`configuration`,`achieved_date`,`rules`,`type`,`notification_text`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
