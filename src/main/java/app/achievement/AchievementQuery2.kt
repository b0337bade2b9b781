package app.achievement

import androidx.sqlite.SQLiteConnection
import app.db.Bounds
import java.util.Date

/**
 * Holds two unrelated behaviours chosen by mode, which is fixed at construction. The primary,
 * secondary and number fields are reused with a different meaning in each mode.
 */
internal class AchievementQuery2 : (Any?) -> Any? {
    val mode: Int
    val primary: Any?
    val number: Int
    val secondary: Any?

    constructor(id: Int, database: AchievementDatabase, profileId: String) {
        // Mode 0 runs the achievement lookup. The id is kept in number, and the database is used
        // only for its column converters.
        mode = 0
        primary = profileId
        number = id
        secondary = database
    }

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val profileId = primary as String
                val id = number
                val database = secondary as AchievementDatabase
                val connection = arg as SQLiteConnection
                // Bind positions are 1-based: position 1 is profile_id and position 2 is id,
                // matching the order of the placeholders.
                val statement = connection.prepare("SELECT * FROM achievements WHERE achievements.profile_id = ? AND achievements.id = ?")
                try {
                    statement.bindText(1, profileId)
                    statement.bindLong(2, id.toLong())
                    // Columns are found by name rather than by position, so the column order of
                    // SELECT * does not matter.
                    val columnIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "internal_id")
                    val columnIdIndex2 = androidx.room.util.getColumnIndexOrThrow(statement, "profile_id")
                    val columnIdIndex3 = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val columnIdIndex4 = androidx.room.util.getColumnIndexOrThrow(statement, "parent_id")
                    val columnIdIndex5 = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val columnIdIndex6 = androidx.room.util.getColumnIndexOrThrow(statement, "description")
                    val columnIdIndex7 = androidx.room.util.getColumnIndexOrThrow(statement, "progress")
                    val columnIdIndex8 = androidx.room.util.getColumnIndexOrThrow(statement, "children")
                    val columnIdIndex9 = androidx.room.util.getColumnIndexOrThrow(statement, "images")
                    val columnIdIndex10 = androidx.room.util.getColumnIndexOrThrow(statement, "configuration")
                    val columnIdIndex11 = androidx.room.util.getColumnIndexOrThrow(statement, "achieved_date")
                    val columnIdIndex12 = androidx.room.util.getColumnIndexOrThrow(statement, "rules")
                    val columnIdIndex13 = androidx.room.util.getColumnIndexOrThrow(statement, "type")
                    val columnIdIndex14 = androidx.room.util.getColumnIndexOrThrow(statement, "notification_text")
                    val columnIdIndex15 = androidx.room.util.getColumnIndexOrThrow(statement, "top_left_x")
                    val columnIdIndex16 = androidx.room.util.getColumnIndexOrThrow(statement, "top_left_y")
                    val columnIdIndex17 = androidx.room.util.getColumnIndexOrThrow(statement, "bottom_right_x")
                    val columnIdIndex18 = androidx.room.util.getColumnIndexOrThrow(statement, "bottom_right_y")
                    // At most one entity is built and there is no loop, so any further matching
                    // rows are ignored. With no matching row the result is null.
                    val result = if (statement.step()) {
                        val _tmpInternalId = statement.getText(columnIdIndex)
                        val _tmpProfileId = statement.getText(columnIdIndex2)
                        // The id is stored as a long and narrowed back to Int, mirroring the
                        // toLong() used when binding.
                        val _tmpId = statement.getLong(columnIdIndex3).toInt()
                        val _tmpParentId = if (statement.isNull(columnIdIndex4)) null else statement.getLong(columnIdIndex4).toInt()
                        val _tmpTitle = if (statement.isNull(columnIdIndex5)) null else statement.getText(columnIdIndex5)
                        val _tmpDescription = if (statement.isNull(columnIdIndex6)) null else statement.getText(columnIdIndex6)
                        val _tmp = if (statement.isNull(columnIdIndex7)) null else statement.getText(columnIdIndex7)
                        val _tmpProgress = if (_tmp == null) null else database.progressConverter.toProgress(_tmp)
                        val _tmpChildren = if (statement.isNull(columnIdIndex8)) null else statement.getText(columnIdIndex8)
                        // The images column is read without a null check. This relies on both
                        // adapters always binding position 9 to a non-null string.
                        val _tmp_1 = statement.getText(columnIdIndex9)
                        val _tmpImages = database.imagesConverter.toImages(_tmp_1)
                        val _tmp_2 = if (statement.isNull(columnIdIndex10)) null else statement.getText(columnIdIndex10)
                        val _tmpConfiguration = if (_tmp_2 == null) null else database.configurationConverter.toConfiguration(_tmp_2)
                        val _tmp_3 = if (statement.isNull(columnIdIndex11)) null else statement.getLong(columnIdIndex11)
                        // The stored long is taken as epoch milliseconds, which is what Date.time
                        // writes on insert.
                        val _tmpAchievedDate = _tmp_3?.let { Date(it) }
                        val _tmp_4 = if (statement.isNull(columnIdIndex12)) null else statement.getText(columnIdIndex12)
                        val _tmpRules = if (_tmp_4 == null) null else database.rulesConverter.toRules(_tmp_4)
                        val _tmpType = statement.getText(columnIdIndex13)
                        val _tmpNotificationText = if (statement.isNull(columnIdIndex14)) null else statement.getText(columnIdIndex14)
                        // Bounds are null only when all four corner columns are null. Otherwise
                        // one Bounds is built from all four, with each double narrowed to float.
                        val _tmp_5 = if (statement.isNull(columnIdIndex15) && statement.isNull(columnIdIndex16) && statement.isNull(columnIdIndex17) && statement.isNull(columnIdIndex18)) null else Bounds(statement.getDouble(columnIdIndex15).toFloat(), statement.getDouble(columnIdIndex16).toFloat(), statement.getDouble(columnIdIndex17).toFloat(), statement.getDouble(columnIdIndex18).toFloat())
                        AchievementEntity(_tmpInternalId, _tmpProfileId, _tmpId, _tmpParentId, _tmpTitle, _tmpDescription, _tmpProgress, _tmpChildren, _tmpImages, _tmpConfiguration, _tmpAchievedDate, _tmpRules, _tmpType, _tmpNotificationText, _tmp_5)
                    } else null
                    return result
                } finally {
                    // The statement is closed on every path, including when a converter throws
                    // partway through the row.
                    statement.close()
                }
            }
            // Mode 1, the layout branch, waits in AchievementQuery2Waiting.kt
            // (src/pending/java): it names Compose members that are not in the build.
            else -> throw AssertionError(mode)
        }
    }
}
