/*
 * Applies one write of a CustomizationEntity on a SQLite connection, choosing by kind between the
 * owner's updater, its insertAdapter or a merge. The merge looks up the stored row through
 * KeyedConnectionAction. It then starts a new performBlocking with a ProfileConnectionAction of
 * kind 2 or 0, or with another KeyedConnectionAction.
 */
package app.customization

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.comic.store.KeyedConnectionAction

class ProfileConnectionAction(
    private val owner: CacheFileStore,
    private val profile: CustomizationEntity,
    private val kind: Int
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val helper = owner
        val profile = this@ProfileConnectionAction.profile
        // kind 0 updates, 1 merges with the stored row, and any other value inserts.
        when (kind) {
            0 -> {
                helper.updater.handle(connection, profile)
            }
            1 -> {
                val id = profile.profileId
                val db = helper.database
                val existing = performBlocking(db, true, false, KeyedConnectionAction(id, 12)) as CustomizationEntity?
                if (existing == null) {
                    // With no stored row, kind 2 reaches the else branch and inserts the profile
                    // as given.
                    performBlocking(db, false, true, ProfileConnectionAction(helper, profile, 2))
                } else if (profile.backgroundId == null) {
                    // A stored row plus a null backgroundId runs KeyedConnectionAction with 11 in
                    // place of an update.
                    performBlocking(db, false, true, KeyedConnectionAction(id, 11))
                } else {
                    // A stored profile keeps its internal id and theme
                    val merged = profile.copy(internalId = existing.internalId, theme = existing.theme)
                    performBlocking(db, false, true, ProfileConnectionAction(helper, merged, 0))
                }
            }
            else -> {
                helper.insertAdapter.insert(connection, profile)
            }
        }
    }
}
