/*
 * Reads one achievement by profile id and numeric id and returns an AchievementEntity, or null if
 * none matches. The constructor stores the query arguments and the database in generic fields and
 * sets mode 0. invoke() receives the SQLiteConnection, prepares and binds the SELECT, and looks up
 * every column index by name. If a row comes back, it rebuilds each field and runs the text
 * columns through the database's converters to restore the progress, images, configuration and
 * rules objects.
 */
package app.achievement

import androidx.sqlite.SQLiteConnection
import app.db.Bounds
import java.util.Date

internal class AchievementQuery2 : (Any?) -> Any? {
    /**
     * Selects the branch in invoke(); the only constructor here sets 0.
     */
    val mode: Int
    /**
     * primary holds the profile id, number the achievement id and secondary the
     * AchievementDatabase; invoke() casts them back to those types.
     */
    val primary: Any?
    val number: Int
    val secondary: Any?

    constructor(id: Int, database: AchievementDatabase, profileId: String) {
        mode = 0
        primary = profileId
        number = id
        secondary = database
    }

    /**
     * arg must be a SQLiteConnection or the cast fails; the statement is prepared, used and closed
     * within this one call.
     */
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val profileId = primary as String
                val id = number
                val database = secondary as AchievementDatabase
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM achievements WHERE achievements.profile_id = ? AND achievements.id = ?")
                // The finally block closes the statement in every case: the row is read, no row is
                // found, or a converter throws partway.
                try {
                    statement.bindText(1, profileId)
                    statement.bindLong(2, id.toLong())
                    // Indexes are found by column name, not position, so SELECT * still maps
                    // correctly if the table's column order differs; a missing column throws
                    // before any row is read.
                    val internalIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "internal_id")
                    val profileIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "profile_id")
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val parentIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "parent_id")
                    val titleIndex = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val descriptionIndex = androidx.room.util.getColumnIndexOrThrow(statement, "description")
                    val progressIndex = androidx.room.util.getColumnIndexOrThrow(statement, "progress")
                    val childrenIndex = androidx.room.util.getColumnIndexOrThrow(statement, "children")
                    val imagesIndex = androidx.room.util.getColumnIndexOrThrow(statement, "images")
                    val configurationIndex = androidx.room.util.getColumnIndexOrThrow(statement, "configuration")
                    val achievedDateIndex = androidx.room.util.getColumnIndexOrThrow(statement, "achieved_date")
                    val rulesIndex = androidx.room.util.getColumnIndexOrThrow(statement, "rules")
                    val typeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "type")
                    val notificationTextIndex = androidx.room.util.getColumnIndexOrThrow(statement, "notification_text")
                    val topLeftXIndex = androidx.room.util.getColumnIndexOrThrow(statement, "top_left_x")
                    val topLeftYIndex = androidx.room.util.getColumnIndexOrThrow(statement, "top_left_y")
                    val bottomRightXIndex = androidx.room.util.getColumnIndexOrThrow(statement, "bottom_right_x")
                    val bottomRightYIndex = androidx.room.util.getColumnIndexOrThrow(statement, "bottom_right_y")
                    // Only the first matching row is read; with no match, step() is false and the
                    // call returns null.
                    val result = if (statement.step()) {
                        val _tmpInternalId = statement.getText(internalIdIndex)
                        val _tmpProfileId = statement.getText(profileIdIndex)
                        // id and parent_id are read as 64-bit integers and narrowed back to Int.
                        val _tmpId = statement.getLong(idIndex).toInt()
                        val _tmpParentId = if (statement.isNull(parentIdIndex)) null else statement.getLong(parentIdIndex).toInt()
                        val _tmpTitle = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                        val _tmpDescription = if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                        val _tmp = if (statement.isNull(progressIndex)) null else statement.getText(progressIndex)
                        val _tmpProgress = if (_tmp == null) null else database.progressConverter.toProgress(_tmp)
                        val _tmpChildren = if (statement.isNull(childrenIndex)) null else statement.getText(childrenIndex)
                        // images has no NULL check, which matches the adapters, since they always
                        // bind it as text.
                        val _tmp_1 = statement.getText(imagesIndex)
                        val _tmpImages = database.imagesConverter.toImages(_tmp_1)
                        val _tmp_2 = if (statement.isNull(configurationIndex)) null else statement.getText(configurationIndex)
                        val _tmpConfiguration = if (_tmp_2 == null) null else database.configurationConverter.toConfiguration(_tmp_2)
                        val _tmp_3 = if (statement.isNull(achievedDateIndex)) null else statement.getLong(achievedDateIndex)
                        // The stored millisecond count becomes a Date again; NULL stays null.
                        val _tmpAchievedDate = _tmp_3?.let { Date(it) }
                        val _tmp_4 = if (statement.isNull(rulesIndex)) null else statement.getText(rulesIndex)
                        val _tmpRules = if (_tmp_4 == null) null else database.rulesConverter.toRules(_tmp_4)
                        val _tmpType = statement.getText(typeIndex)
                        val _tmpNotificationText = if (statement.isNull(notificationTextIndex)) null else statement.getText(notificationTextIndex)
                        // Bounds is null only when all four corners are NULL. If any one has a
                        // value, all four are read and the doubles are narrowed to floats; for
                        // example, stored 10.5 and 20.25 come back as 10.5f and 20.25f.
                        val _tmp_5 = if (statement.isNull(topLeftXIndex) && statement.isNull(topLeftYIndex) && statement.isNull(bottomRightXIndex) && statement.isNull(bottomRightYIndex)) null else Bounds(statement.getDouble(topLeftXIndex).toFloat(), statement.getDouble(topLeftYIndex).toFloat(), statement.getDouble(bottomRightXIndex).toFloat(), statement.getDouble(bottomRightYIndex).toFloat())
                        AchievementEntity(_tmpInternalId, _tmpProfileId, _tmpId, _tmpParentId, _tmpTitle, _tmpDescription, _tmpProgress, _tmpChildren, _tmpImages, _tmpConfiguration, _tmpAchievedDate, _tmpRules, _tmpType, _tmpNotificationText, _tmp_5)
                    } else null
                    return result
                } finally {
                    statement.close()
                }
            }
            // Mode 1, the layout branch, waits in AchievementQuery2Waiting.kt
            // (src/pending/java): it names Compose members that are not in the build.
            else -> throw AssertionError(mode)
        }
    }
}
