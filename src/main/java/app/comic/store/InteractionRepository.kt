/*
 * Loads child rows for a batch of parent ids over an open `SQLiteConnection`, with one method per
 * child table: comic and edition click-area metadata, interaction choices and interaction pages.
 * Each method takes a `LongSparseArray` whose keys are parent ids and whose values are lists owned
 * by the caller. It runs one `SELECT ... IN (...)` with one bound parameter per key and appends
 * each returned row to the list under that row's key. The caller supplies the connection and the
 * lists. These methods only prepare and close their own statements, and maps over 999 keys go
 * through Room's chunking helper first.
 */
package app.comic.store

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import app.database.EntityInsertAdapter
import app.db.Bounds

class InteractionRepository(val database: RoomDatabase) {

    val adapter6 = EntityInsertAdapter(6)
    val adapter7 = EntityInsertAdapter(7)
    val adapter8 = EntityInsertAdapter(8)
    val adapter9 = EntityInsertAdapter(9)
    val adapter10 = EntityInsertAdapter(10)
    val adapter11 = EntityInsertAdapter(11)
    val adapter12 = EntityInsertAdapter(12)
    val adapter13 = EntityInsertAdapter(13)
    val adapter14 = EntityInsertAdapter(14)
    val adapter3 = EntityInsertAdapter(3)
    val adapter4 = EntityInsertAdapter(4)
    val adapter5 = EntityInsertAdapter(5)

    // Fills each click area's list with its metadata rows; maps above 999 keys are split into chunks.
    fun fetchComicClickAreaMetadata(connection: SQLiteConnection, map: LongSparseArray<MutableList<ComicClickAreaMetadataEntity>>) {
        // Nothing to look up; returning here also avoids building an `IN ()` clause with no
        // placeholders.
        if (map.isEmpty()) {
            return
        }
        // Each key becomes one `?` parameter, so large maps are handed to
        // `recursiveFetchLongSparseArray`, which calls this method back with smaller maps. The
        // outer call then returns without querying.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { chunk -> fetchComicClickAreaMetadata(connection, chunk) }
            return
        }
        val builder = StringBuilder()
        builder.append("SELECT `id`,`click_area_id`,`panel_id`,`content`,`is_hidden`,`type`,`popup_title`,`popup_image`,`required_achievements`,`linked_achievement`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y` FROM `comic_click_area_metadata` WHERE `click_area_id` IN (")
        // Appends one comma-separated placeholder per key; with keys 5 and 9 the clause becomes
        // `IN (?,?)`.
        appendPlaceholders(builder, map.size())
        builder.append(")")
        val sql = builder.toString()
        val statement = connection.prepare(sql)
        val size = map.size()
        // SQLite parameter indexes start at 1, so key i of the map binds to parameter i+1; for
        // keys 5 and 9, parameter 1 gets 5 and parameter 2 gets 9.
        var argIndex = 1
        for (i in 0 until size) {
            statement.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        // The `finally` closes the statement on every path through the read loop, including the
        // early return below.
        try {
            // Finds the key column by name; -1 means the result has no such column, and then no
            // list is filled.
            val keyIndex = androidx.room.util.getColumnIndex(statement, "click_area_id")
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                // Rows are routed by their parent id; a row whose id has no list in the map is
                // skipped. All other columns are read by position, so positions 0 to 13 must match
                // the SELECT column order.
                val list = map.get(statement.getLong(keyIndex))
                if (list != null) {
                    val id = statement.getLong(0)
                    val clickAreaId = statement.getLong(1)
                    val panelId = statement.getText(2)
                    val content = statement.getText(3)
                    // Any nonzero integer counts as hidden, so both 1 and 2 give true and only 0
                    // gives false.
                    val isHidden = statement.getLong(4).toInt() != 0
                    val type = statement.getText(5)
                    // The nullable columns are tested with `isNull` and become Kotlin null.
                    // `panel_id`, `content` and `type` are read directly as non-null text.
                    val popupTitle: String? = if (statement.isNull(6)) null else statement.getText(6)
                    val popupImage: String? = if (statement.isNull(7)) null else statement.getText(7)
                    val requiredAchievements: String? = if (statement.isNull(8)) null else statement.getText(8)
                    // The stored integer is narrowed with `toInt()`, which keeps only the low 32
                    // bits of the Long.
                    val linkedAchievement: Int? = if (statement.isNull(9)) null else statement.getLong(9).toInt()
                    // Coordinates are read as Double and narrowed to Float. `Bounds` takes
                    // top-left x, top-left y, then bottom-right x, bottom-right y.
                    val topLeftX = statement.getDouble(10).toFloat()
                    val topLeftY = statement.getDouble(11).toFloat()
                    val bottomRightX = statement.getDouble(12).toFloat()
                    val bottomRightY = statement.getDouble(13).toFloat()
                    val bounds = Bounds(topLeftX, topLeftY, bottomRightX, bottomRightY)
                    // The constructor order differs from the column order: bounds goes fourth,
                    // right after `panelId`, and content comes after it.
                    list.add(
                        ComicClickAreaMetadataEntity(
                            id, clickAreaId, panelId, bounds, content, isHidden, type,
                            popupTitle, popupImage, requiredAchievements, linkedAchievement,
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    // Fills each interaction's list with its decision rows; maps above 999 keys are split into chunks.
    fun fetchComicInteractionChoices(connection: SQLiteConnection, map: LongSparseArray<MutableList<ComicInteractionDecisionEntity>>) {
        // Same empty-map guard as for click-area metadata.
        if (map.isEmpty()) {
            return
        }
        // Same 999-key chunking as `fetchComicClickAreaMetadata`, recursing into this method for
        // each chunk.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { chunk -> fetchComicInteractionChoices(connection, chunk) }
            return
        }
        val builder = StringBuilder()
        // Eleven columns are selected here; the positional reads below (0 to 10) depend on this
        // order.
        builder.append("SELECT `id`,`interaction_id`,`target_node`,`description`,`panel_id`,`type`,`required_achievements`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y` FROM `comic_interaction_choices` WHERE `interaction_id` IN (")
        appendPlaceholders(builder, map.size())
        builder.append(")")
        val sql = builder.toString()
        val statement = connection.prepare(sql)
        val size = map.size()
        var argIndex = 1
        for (i in 0 until size) {
            statement.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        try {
            // The key column is located by name, as in the metadata query; -1 stops before any row
            // is read.
            val keyIndex = androidx.room.util.getColumnIndex(statement, "interaction_id")
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                // Rows are grouped under their `interaction_id`, and ids absent from the map are
                // ignored.
                val list = map.get(statement.getLong(keyIndex))
                if (list != null) {
                    val id = statement.getLong(0)
                    val interactionId = statement.getLong(1)
                    val targetNode = statement.getText(2)
                    val description = statement.getText(3)
                    // Unlike the metadata tables, `panel_id` is nullable here.
                    val panelId: String? = if (statement.isNull(4)) null else statement.getText(4)
                    val type = statement.getText(5)
                    val requiredAchievements: String? = if (statement.isNull(6)) null else statement.getText(6)
                    // The four corner columns are narrowed from Double to Float and packed into
                    // one `Bounds`.
                    val topLeftX = statement.getDouble(7).toFloat()
                    val topLeftY = statement.getDouble(8).toFloat()
                    val bottomRightX = statement.getDouble(9).toFloat()
                    val bottomRightY = statement.getDouble(10).toFloat()
                    val bounds = Bounds(topLeftX, topLeftY, bottomRightX, bottomRightY)
                    // Bounds comes before `panelId` here, matching the
                    // `ComicInteractionDecisionEntity` constructor's `clickArea, panelId` order.
                    list.add(
                        ComicInteractionDecisionEntity(
                            id, interactionId, targetNode, description, bounds, panelId, type, requiredAchievements,
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    // Fills each interaction's list with its page rows; maps above 999 keys are split into chunks.
    fun fetchComicInteractionPages(connection: SQLiteConnection, map: LongSparseArray<MutableList<ComicInteractionPageEntity>>) {
        // An empty map returns at once without preparing a statement.
        if (map.isEmpty()) {
            return
        }
        // The 999-key split applies here too, even though each row carries only three columns.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { chunk -> fetchComicInteractionPages(connection, chunk) }
            return
        }
        val builder = StringBuilder()
        // Only three columns are selected, so each page row maps to id, interaction id and page
        // id.
        builder.append("SELECT `id`,`interaction_id`,`page_id` FROM `comic_interaction_pages` WHERE `interaction_id` IN (")
        appendPlaceholders(builder, map.size())
        builder.append(")")
        val sql = builder.toString()
        val statement = connection.prepare(sql)
        val size = map.size()
        var argIndex = 1
        for (i in 0 until size) {
            statement.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        try {
            // If `interaction_id` is missing from the result, the method returns and the `finally`
            // still closes the statement.
            val keyIndex = androidx.room.util.getColumnIndex(statement, "interaction_id")
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                // A parent id that has no page rows keeps whatever list the caller put in the map.
                val list = map.get(statement.getLong(keyIndex))
                if (list != null) {
                    val id = statement.getLong(0)
                    val interactionId = statement.getLong(1)
                    val pageId = statement.getText(2)
                    list.add(ComicInteractionPageEntity(id, interactionId, pageId))
                }
            }
        } finally {
            statement.close()
        }
    }

    // Fills each click area's list with its metadata rows; maps above 999 keys are split into chunks.
    fun fetchEditionClickAreaMetadata(connection: SQLiteConnection, map: LongSparseArray<MutableList<EditionClickAreaMetadataEntity>>) {
        // Mirrors `fetchComicClickAreaMetadata` column for column, but reads the
        // `edition_click_area_metadata` table and builds edition entities.
        if (map.isEmpty()) {
            return
        }
        // Large maps are chunked and fed back into this same method.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { chunk -> fetchEditionClickAreaMetadata(connection, chunk) }
            return
        }
        val builder = StringBuilder()
        builder.append("SELECT `id`,`click_area_id`,`panel_id`,`content`,`is_hidden`,`type`,`popup_title`,`popup_image`,`required_achievements`,`linked_achievement`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y` FROM `edition_click_area_metadata` WHERE `click_area_id` IN (")
        appendPlaceholders(builder, map.size())
        builder.append(")")
        val sql = builder.toString()
        val statement = connection.prepare(sql)
        val size = map.size()
        var argIndex = 1
        for (i in 0 until size) {
            statement.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        try {
            // The key column is located by name and the rest by position, so the SELECT order must
            // not change without updating the reads.
            val keyIndex = androidx.room.util.getColumnIndex(statement, "click_area_id")
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                val list = map.get(statement.getLong(keyIndex))
                if (list != null) {
                    val id = statement.getLong(0)
                    val clickAreaId = statement.getLong(1)
                    val panelId = statement.getText(2)
                    val content = statement.getText(3)
                    // Any nonzero value means hidden.
                    val isHidden = statement.getLong(4).toInt() != 0
                    val type = statement.getText(5)
                    val popupTitle: String? = if (statement.isNull(6)) null else statement.getText(6)
                    val popupImage: String? = if (statement.isNull(7)) null else statement.getText(7)
                    val requiredAchievements: String? = if (statement.isNull(8)) null else statement.getText(8)
                    // Null stays null; otherwise the Long is narrowed to Int.
                    val linkedAchievement: Int? = if (statement.isNull(9)) null else statement.getLong(9).toInt()
                    val topLeftX = statement.getDouble(10).toFloat()
                    val topLeftY = statement.getDouble(11).toFloat()
                    val bottomRightX = statement.getDouble(12).toFloat()
                    val bottomRightY = statement.getDouble(13).toFloat()
                    val bounds = Bounds(topLeftX, topLeftY, bottomRightX, bottomRightY)
                    // Arguments follow the same order as the comic metadata entity, with bounds
                    // fourth.
                    list.add(
                        EditionClickAreaMetadataEntity(
                            id, clickAreaId, panelId, bounds, content, isHidden, type,
                            popupTitle, popupImage, requiredAchievements, linkedAchievement,
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    // Fills each interaction's list with its decision rows; maps above 999 keys are split into chunks.
    fun fetchEditionInteractionChoices(connection: SQLiteConnection, map: LongSparseArray<MutableList<EditionInteractionDecisionEntity>>) {
        // Mirrors `fetchComicInteractionChoices` against `edition_interaction_choices`; an empty
        // map is a no-op.
        if (map.isEmpty()) {
            return
        }
        // Maps over 999 keys are split and re-queried in pieces.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { chunk -> fetchEditionInteractionChoices(connection, chunk) }
            return
        }
        val builder = StringBuilder()
        builder.append("SELECT `id`,`interaction_id`,`target_node`,`description`,`panel_id`,`type`,`required_achievements`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y` FROM `edition_interaction_choices` WHERE `interaction_id` IN (")
        appendPlaceholders(builder, map.size())
        builder.append(")")
        val sql = builder.toString()
        val statement = connection.prepare(sql)
        val size = map.size()
        var argIndex = 1
        for (i in 0 until size) {
            statement.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        try {
            // A result without `interaction_id` fills nothing.
            val keyIndex = androidx.room.util.getColumnIndex(statement, "interaction_id")
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                val list = map.get(statement.getLong(keyIndex))
                if (list != null) {
                    val id = statement.getLong(0)
                    val interactionId = statement.getLong(1)
                    val targetNode = statement.getText(2)
                    val description = statement.getText(3)
                    // `panel_id` and `required_achievements` may be null; `target_node`,
                    // `description` and `type` are read as non-null.
                    val panelId: String? = if (statement.isNull(4)) null else statement.getText(4)
                    val type = statement.getText(5)
                    val requiredAchievements: String? = if (statement.isNull(6)) null else statement.getText(6)
                    val topLeftX = statement.getDouble(7).toFloat()
                    val topLeftY = statement.getDouble(8).toFloat()
                    val bottomRightX = statement.getDouble(9).toFloat()
                    val bottomRightY = statement.getDouble(10).toFloat()
                    val bounds = Bounds(topLeftX, topLeftY, bottomRightX, bottomRightY)
                    // Constructor order is targetNode, description, bounds, panelId, type,
                    // requiredAchievements.
                    list.add(
                        EditionInteractionDecisionEntity(
                            id, interactionId, targetNode, description, bounds, panelId, type, requiredAchievements,
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    // Fills each interaction's list with its page rows; maps above 999 keys are split into chunks.
    fun fetchEditionInteractionPages(connection: SQLiteConnection, map: LongSparseArray<MutableList<EditionInteractionPageEntity>>) {
        // Mirrors `fetchComicInteractionPages` against `edition_interaction_pages`; empty input
        // returns immediately.
        if (map.isEmpty()) {
            return
        }
        // Chunks above 999 keys before building the placeholder list.
        if (map.size() > 999) {
            recursiveFetchLongSparseArray(map, true) { chunk -> fetchEditionInteractionPages(connection, chunk) }
            return
        }
        val builder = StringBuilder()
        builder.append("SELECT `id`,`interaction_id`,`page_id` FROM `edition_interaction_pages` WHERE `interaction_id` IN (")
        appendPlaceholders(builder, map.size())
        builder.append(")")
        val sql = builder.toString()
        val statement = connection.prepare(sql)
        val size = map.size()
        var argIndex = 1
        for (i in 0 until size) {
            statement.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        try {
            // Same lookup by name of the grouping column; -1 ends the call after closing the
            // statement.
            val keyIndex = androidx.room.util.getColumnIndex(statement, "interaction_id")
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                // Each row is appended to its interaction's list; unknown ids are dropped.
                val list = map.get(statement.getLong(keyIndex))
                if (list != null) {
                    val id = statement.getLong(0)
                    val interactionId = statement.getLong(1)
                    val pageId = statement.getText(2)
                    list.add(EditionInteractionPageEntity(id, interactionId, pageId))
                }
            }
        } finally {
            statement.close()
        }
    }
}
