/*
 * Loads every achievement row of one profile and turns each into an AchievementEntity. It reads
 * columns by name rather than position, so their order in the table does not matter. Text columns
 * holding progress, images, configuration and rules are parsed by the converters that the database
 * object holds.
 */
package app.achievement

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.Bounds
import java.util.Date

// Both variants run the same query.
class AchievementQuery(val kind: Int, val database: AchievementDatabase, val profileId: String) : (SQLiteConnection) -> List<AchievementEntity> {
    /**
     * The statement is prepared, bound and stepped here, and the finally block closes it even when
     * a converter throws halfway through the rows.
     */
    override fun invoke(connection: SQLiteConnection): List<AchievementEntity> {
        val statement = connection.prepare("SELECT * FROM achievements WHERE achievements.profile_id = ?")
        try {
            // Binding index 1 fills the single placeholder, so only rows whose profile_id equals
            // the given profile are returned.
            statement.bindText(1, profileId)
            // getColumnIndexOrThrow fails at once if a column is missing. Looking up every index
            // before the loop lets each row reuse them.
            val columnInternalId = getColumnIndexOrThrow(statement, "internal_id")
            val columnProfileId = getColumnIndexOrThrow(statement, "profile_id")
            val columnId = getColumnIndexOrThrow(statement, "id")
            val columnParentId = getColumnIndexOrThrow(statement, "parent_id")
            val columnTitle = getColumnIndexOrThrow(statement, "title")
            val columnDescription = getColumnIndexOrThrow(statement, "description")
            val columnProgress = getColumnIndexOrThrow(statement, "progress")
            val columnChildren = getColumnIndexOrThrow(statement, "children")
            val columnImages = getColumnIndexOrThrow(statement, "images")
            val columnConfiguration = getColumnIndexOrThrow(statement, "configuration")
            val columnAchievedDate = getColumnIndexOrThrow(statement, "achieved_date")
            val columnRules = getColumnIndexOrThrow(statement, "rules")
            val columnType = getColumnIndexOrThrow(statement, "type")
            val columnNotificationText = getColumnIndexOrThrow(statement, "notification_text")
            val columnTopLeftX = getColumnIndexOrThrow(statement, "top_left_x")
            val columnTopLeftY = getColumnIndexOrThrow(statement, "top_left_y")
            val columnBottomRightX = getColumnIndexOrThrow(statement, "bottom_right_x")
            val columnBottomRightY = getColumnIndexOrThrow(statement, "bottom_right_y")

            // step returns false once rows run out, so an unknown profile yields an empty list
            // rather than null.
            return ArrayList<AchievementEntity>().apply {
                while (statement.step()) {
                    val internalId = statement.getText(columnInternalId)
                    val profileId = statement.getText(columnProfileId)
                    // SQLite integers come back as Long, and toInt narrows them to the entity's
                    // Int id and parent id.
                    val id = statement.getLong(columnId).toInt()
                    val parentId = if (statement.isNull(columnParentId)) null else statement.getLong(columnParentId).toInt()
                    val title = if (statement.isNull(columnTitle)) null else statement.getText(columnTitle)
                    val description = if (statement.isNull(columnDescription)) null else statement.getText(columnDescription)
                    // Progress, configuration and rules are parsed only when their column is not
                    // null. A null column leaves the field null without calling the converter.
                    val progress = (if (statement.isNull(columnProgress)) null else statement.getText(columnProgress))?.let { database.progressConverter.fromString(it) }
                    val children = if (statement.isNull(columnChildren)) null else statement.getText(columnChildren)
                    // Images has no null check, so every row's text goes through imagesConverter
                    // to build the non-null list.
                    val images = statement.getText(columnImages).let { database.imagesConverter.fromString(it) }
                    val configuration = (if (statement.isNull(columnConfiguration)) null else statement.getText(columnConfiguration))?.let { database.configurationConverter.fromString(it) }
                    // The stored value is a Long passed to Date(Long), which counts milliseconds
                    // since the epoch, so 0 maps to the start of 1970.
                    val achievedDate = (if (statement.isNull(columnAchievedDate)) null else statement.getLong(columnAchievedDate))?.let { Date(it) }
                    val rules = (if (statement.isNull(columnRules)) null else statement.getText(columnRules))?.let { database.rulesConverter.fromString(it) }
                    val type = statement.getText(columnType)
                    val notificationText = if (statement.isNull(columnNotificationText)) null else statement.getText(columnNotificationText)
                    // Bounds is null only when all four coordinates are null. If even one is set,
                    // a Bounds is built, and every coordinate is read as a double and narrowed to
                    // float.
                    val bounds = if (statement.isNull(columnTopLeftX) && statement.isNull(columnTopLeftY) && statement.isNull(columnBottomRightX) && statement.isNull(columnBottomRightY)) null else Bounds(
                        statement.getDouble(columnTopLeftX).toFloat(),
                        statement.getDouble(columnTopLeftY).toFloat(),
                        statement.getDouble(columnBottomRightX).toFloat(),
                        statement.getDouble(columnBottomRightY).toFloat()
                    )

                    add(AchievementEntity(internalId, profileId, id, parentId, title, description, progress, children, images, configuration, achievedDate, rules, type, notificationText, bounds))
                }
            }
        } finally {
            statement.close()
        }
    }
}
