/*
 * Runs one of three statements on post_saved_data, each filtered by post id, profile id and type,
 * and operation picks which one. 0 deletes the matching rows, 1 tests whether any match exists,
 * and any other value loads one match as an entity. The object is handed to the blocking database
 * helper, which calls invoke with a connection. Each branch closes its statement in finally, even
 * when binding, stepping or reading throws.
 */
package data.postsaved

import androidx.sqlite.SQLiteConnection

public class PostSavedDataQuery(
    val type: Int,
    val operation: Int,
    val postId: String,
    val profileId: String,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(o: SQLiteConnection): Any? {
        when (operation) {
            0 -> {
                val instance = o
                val statement = instance.prepare("DELETE FROM post_saved_data WHERE post_saved_data.post_id = ? AND post_saved_data.profile_id = ? AND post_saved_data.type = ?")

                // Zero matching rows is not an error here, and the caller gets Unit, not a count.
                try {
                    // Placeholders are 1-based and follow the SQL text: post id first, then
                    // profile id, then type bound as a long.
                    statement.bindText(1, postId)
                    statement.bindText(2, profileId)
                    statement.bindLong(3, type.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }

                return Unit
            }

            1 -> {
                val instance = o
                val statement = instance.prepare("SELECT EXISTS(SELECT * FROM post_saved_data WHERE post_saved_data.post_id = ? AND post_saved_data.profile_id = ? AND post_saved_data.type = ?)")

                try {
                    statement.bindText(1, postId)
                    statement.bindText(2, profileId)
                    statement.bindLong(3, type.toLong())
                    // EXISTS yields one row holding 0 or 1, so a non-zero long means true. The
                    // false branch covers only a step that finds no row.
                    return if (statement.step()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            else -> {
                val instance = o
                val statement = instance.prepare("SELECT * FROM post_saved_data WHERE post_saved_data.post_id = ? AND post_saved_data.profile_id = ? AND post_saved_data.type = ?")

                try {
                    statement.bindText(1, postId)
                    statement.bindText(2, profileId)
                    statement.bindLong(3, type.toLong())
                    // Column positions are looked up by name before stepping, so a missing column
                    // throws here instead of reading the wrong field.
                    val idColumn_1: Int = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val postIdColumn_1: Int = androidx.room.util.getColumnIndexOrThrow(statement, "post_id")
                    val dataColumn_1: Int = androidx.room.util.getColumnIndexOrThrow(statement, "data")
                    val typeColumn_1: Int = androidx.room.util.getColumnIndexOrThrow(statement, "type")
                    val profileIdColumn_1: Int = androidx.room.util.getColumnIndexOrThrow(statement, "profile_id")
                    // When nothing matches, this throws instead of returning null. When several
                    // rows match, only the first one stepped to is read.
                    if (!statement.step()) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.example.app.`data`.post.local.progress.PostSavedDataEntity'.")
                    }
                    // INTEGER columns come back as longs and are narrowed to Int, mirroring how
                    // type was bound.
                    val entityId = statement.getLong(idColumn_1).toInt()
                    val entityPostId = statement.getText(postIdColumn_1)
                    val entityData = statement.getText(dataColumn_1)
                    val entityType = statement.getLong(typeColumn_1).toInt()
                    val entityProfileId = statement.getText(profileIdColumn_1)
                    return PostSavedDataEntity(entityId, entityType, entityPostId, entityData, entityProfileId)
                } finally {
                    statement.close()
                }
            }
        }
    }
}
