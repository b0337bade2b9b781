/*
 * Sets the following column of the one tag row matching both tag id and profile id to 1 or 0 when
 * invoked with an SQLiteConnection, then returns Unit.
 */
package app.tags3

import kotlin.jvm.functions.Function1
import androidx.sqlite.SQLiteConnection

class FollowingUpdater(val profileId: String, val tagId: Int, val following: Boolean) : Function1<Any?, Any?> {
    override fun invoke(_connection: Any?): Any? {
        val connection = _connection as SQLiteConnection
        val it = if (following) 1 else 0
        val statement = connection.prepare("UPDATE tags SET following = ? WHERE tags.id = ? AND tags.profile_id = ?")
        try {
            statement.bindLong(1, it.toLong())
            statement.bindLong(2, tagId.toLong())
            statement.bindText(3, profileId)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
