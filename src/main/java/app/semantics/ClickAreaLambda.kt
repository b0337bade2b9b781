/*
 * Performs one fixed action per kind, using value as a returned constant, a message index or an
 * SQL parameter. Kind 2 returns value, and kind 4 always throws with value in the message. Kind 7
 * queries the given SQLiteConnection and maps each matching row into a
 * PostClickAreaDecisionEntity. Any unlisted kind deletes the post_saved_data rows whose type
 * equals value. Both database paths bind value as parameter 1 and close the statement in finally,
 * so it is released even when binding or stepping throws.
 */
package app.semantics

import androidx.sqlite.SQLiteConnection
import app.post2.PostClickAreaDecisionEntity

class ClickAreaLambda(
    @JvmField val value: Int,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0, 1, 3, 5 and 6 wait (ClickAreaLambdaWaiting.kt).
            0, 1, 3, 5, 6 -> return Unit
            2 -> {
                p1 as Int
                return value
            }
            4 -> {
                val id = p1 as Int
                // The message reports value, not the Int argument; this kind never returns
                // normally.
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
            }
            7 -> {
                val connection = p1 as SQLiteConnection
                val _stmt = connection.prepare("SELECT * FROM post_click_areas_decisions WHERE click_area_id = ?")
                try {
                    _stmt.bindLong(1, value.toLong())
                    // Column positions are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws if the result lacks any of the four columns.
                    val _columnIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfClickAreaId = androidx.room.util.getColumnIndexOrThrow(_stmt, "click_area_id")
                    val _columnIndexOfDestination = androidx.room.util.getColumnIndexOrThrow(_stmt, "destination")
                    val _columnIndexOfDirection = androidx.room.util.getColumnIndexOrThrow(_stmt, "direction")
                    val _result = mutableListOf<PostClickAreaDecisionEntity>()
                    // step() returns false after the last row, so a click area with no decisions
                    // yields an empty list rather than null.
                    while (_stmt.step()) {
                        val _item: PostClickAreaDecisionEntity
                        val _tmpId: Int
                        // The id column is read as a 64-bit integer and narrowed to Int, while
                        // click_area_id stays a Long.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpClickAreaId: Long
                        _tmpClickAreaId = _stmt.getLong(_columnIndexOfClickAreaId)
                        val _tmpDestination: String
                        _tmpDestination = _stmt.getText(_columnIndexOfDestination)
                        val _tmpDirection: String
                        _tmpDirection = _stmt.getText(_columnIndexOfDirection)
                        _item = PostClickAreaDecisionEntity(_tmpId,_tmpClickAreaId,_tmpDestination,_tmpDirection)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val connection_1 = p1 as SQLiteConnection
                val _stmt_1 = connection_1.prepare("DELETE FROM post_saved_data WHERE post_saved_data.type = ?")
                try {
                    _stmt_1.bindLong(1, value.toLong())
                    _stmt_1.step()
                } finally {
                    _stmt_1.close()
                }
                return Unit
            }
        }
    }
}
