/*
 * Writes an AchievementEntity over the existing achievements row with the same internal_id, for
 * Room's update path. bind() encodes the entity the same way the insert adapter does, serializing
 * progress, images, configuration and rules to text through the database converters. It then binds
 * internal_id a second time as the key for the WHERE clause.
 */
package app.achievement

import app.db.Bounds
import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import androidx.sqlite.SQLiteStatement
import java.util.Date
import androidx.room.EntityDeleteOrUpdateAdapter

/**
 * Positions 1 to 18 follow the SET list in createQuery(), and position 19 fills the WHERE clause. Any column
 * change must update both the bindings and the SQL.
 */
internal class AchievementUpdateAdapter(val database: AchievementDatabase) : EntityDeleteOrUpdateAdapter<AchievementEntity>() {
    /**
     * Each field is bound as SQL NULL when absent, except internal_id, profile_id, id, images and
     * type, which are always bound as values.
     */
    public override fun bind(statement: SQLiteStatement, entity: AchievementEntity) {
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
        // A null progress stores NULL. Otherwise the column gets the text from progressConverter's
        // serializer, which AchievementQuery2 reads back with progressConverter.toProgress.
        val progressString: String? = if (tmpProgress == null) null else (database.progressConverter.serializer.value as app.wrapper.Serializer).encode(tmpProgress)
        if (progressString == null) statement.bindNull(7) else statement.bindText(7, progressString)
        val children: String? = entity.children
        if (children == null) statement.bindNull(8) else statement.bindText(8, children)
        val videoOwnerState: AchievementImageConverter = database.imagesConverter
        // The first encode resolves the Lazy serializer; the images column is never NULL.
        val imagesString: String = ((videoOwnerState.serializer as Lazy<*>).value as app.wrapper.Serializer).encode(entity.images)
        statement.bindText(9, imagesString)
        val achievementConfiguration: AchievementConfiguration? = entity.configuration
        val configurationString: String? = if (achievementConfiguration == null) null else (database.configurationConverter.serializer.value as app.wrapper.Serializer).encode(achievementConfiguration)
        if (configurationString == null) statement.bindNull(10) else statement.bindText(10, configurationString)
        val achievedDate: Date? = entity.achievedDate
        // Stored as Date.time, milliseconds since the epoch.
        if (achievedDate == null) statement.bindNull(11) else statement.bindLong(11, achievedDate.time)
        val achievementRules: AchievementRules? = entity.rules
        val rulesString: String? = if (achievementRules == null) null else (database.rulesConverter.serializer.value as app.wrapper.Serializer).encode(achievementRules)
        if (rulesString == null) statement.bindNull(12) else statement.bindText(12, rulesString)
        statement.bindText(13, entity.type)
        val notificationText: String? = entity.notificationText
        if (notificationText == null) statement.bindNull(14) else statement.bindText(14, notificationText)
        val bounds: Bounds? = entity.bounds
        // The four bounds columns are set together or nulled together, so this adapter never
        // writes a partial rectangle.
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
        // The same internal_id fills both the WHERE key and column 1, so the update rewrites the
        // matching row without changing its key. An entity whose internal_id matches no row
        // changes nothing.
        statement.bindText(19, entity.internalId)
    }

    /**
     * With OR REPLACE, a unique-constraint clash caused by the new values deletes the conflicting
     * row instead of aborting the update.
     */
    override fun createQuery(): String {
        return "UPDATE OR REPLACE `achievements` SET `internal_id` = ?,`profile_id` = ?,`id` = ?,`parent_id` = ?,`title` = ?,`description` = ?,`progress` = ?,`children` = ?,`images` = ?,`configuration` = ?,`achieved_date` = ?,`rules` = ?,`type` = ?,`notification_text` = ?,`top_left_x` = ?,`top_left_y` = ?,`bottom_right_x` = ?,`bottom_right_y` = ? WHERE `internal_id` = ?"
    }
}
