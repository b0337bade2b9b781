package app.comic.store

import androidx.sqlite.SQLiteConnection
import app.customization.deleteCustomization
import app.customization.readCustomization

/**
 * Work on a connection for the customization row of profile [key] (ProfileConnectionAction):
 * kind 12 reads the row (or null), kind 11 removes it.
 */
class KeyedConnectionAction(
    private val key: String,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        when (kind) {
            12 -> readCustomization(connection, "SELECT * FROM customization WHERE customization.profile_id = ?", key)
            11 -> deleteCustomization(connection, key)
            else -> throw AssertionError(kind)
        }
}
