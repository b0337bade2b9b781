/*
 * Implements the tags DAO on Room's coroutine helpers. Each write runs through performSuspending
 * as a write in a transaction. Reads go through the private query helper, which runs read-only
 * without a transaction and maps each row of the tags table to a TagsEntity by column name.
 * Insertion is handed to the EntityInsertAdapter held in a field, and the following flag is set by
 * FollowingUpdater.
 */
package app.tags3

import app.database.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import app.tags2.TagsEntity
import java.util.Date
import kz.long
import kz.longOrNull
import kz.text
import kz.textOrNull

class SubscriptionDao_Impl(database: RoomDatabase) : SubscriptionDao(database) {

    private val insertAdapter = EntityInsertAdapter(16)

    override suspend fun insertTags(tags: List<TagsEntity>) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, tags) }
    }

    override suspend fun getTags(profileId: String): List<TagsEntity> =
        query("SELECT * FROM tags WHERE tags.profile_id = ?") { it.bindText(1, profileId) }

    override suspend fun setFollowing(profileId: String, tagId: Int, following: Boolean) {
        performSuspending(database, false, true) { connection -> FollowingUpdater(profileId, tagId, following).invoke(connection) }
    }

    override suspend fun deleteTags(profileId: String) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM tags WHERE tags.profile_id = ?").use { statement ->
                statement.bindText(1, profileId)
                // A single step runs the delete; use closes the statement even if binding or
                // stepping throws.
                statement.step()
            }
        }
    }

    override suspend fun deleteAll() {
        performSuspending(database, false, true) { connection -> connection.execSQL("DELETE FROM tags") }
    }

    private suspend fun query(sql: String, bind: (SQLiteStatement) -> Unit): List<TagsEntity> =
        performSuspending(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                bind(statement)
                val rows = ArrayList<TagsEntity>()
                while (statement.step()) {
                    // Nullable columns are read with the OrNull helpers, so a stored NULL stays
                    // null. Followable and following map 0 to false and any other number to true,
                    // and last_publish_date is taken as epoch milliseconds for Date.
                    rows.add(TagsEntity(
                        statement.long("internal_id").toInt(), statement.long("id").toInt(), statement.text("profile_id"),
                        statement.longOrNull("tag_group")?.toInt(), statement.text("tag_name"), statement.text("display_name"),
                        statement.textOrNull("image_url"), statement.textOrNull("thumbnail_image_url"),
                        statement.longOrNull("followable")?.let { it != 0L }, statement.longOrNull("following")?.let { it != 0L },
                        statement.text("sort_key"), statement.longOrNull("last_publish_date")?.let(::Date)
                    ))
                }
                rows
            }
        }
}
