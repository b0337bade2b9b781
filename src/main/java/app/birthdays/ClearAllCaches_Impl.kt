package app.birthdays

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.database.EntityInsertAdapter
import app.database.EntityUpdateAdapter
import app.coroutines.DatabaseQueryAction

class ClearAllCaches_Impl(database: RoomDatabase) : ClearAllCaches(database) {

    private val insertAdapter = EntityInsertAdapter(1)

    private val updateAdapter = EntityUpdateAdapter(1)

    /** The adapters under the names BirthdaysSyncAction reads them by. */
    val insertDao get() = insertAdapter

    val updateDao get() = updateAdapter

    override suspend fun save(entity: BirthdaysEntity) {
        val existing = find(entity.profileId)
        performSuspending(database, false, true) { connection ->
            if (existing == null) {
                insertAdapter.insert(connection, entity)
            } else {
                updateAdapter.handle(connection, BirthdaysEntity(
                    existing.id,
                    entity.birthdayPopupLastSeen ?: existing.birthdayPopupLastSeen,
                    entity.birthdayConfettiLastPostText ?: existing.birthdayConfettiLastPostText,
                    entity.profileId
                ))
            }
        }
    }

    override suspend fun find(profileId: String): BirthdaysEntity? =
        performSuspending(database, true, false, DatabaseQueryAction(profileId, 10)) as BirthdaysEntity?

    override suspend fun hasSeenPopup(lastSeen: Int, profileId: String): Boolean =
        performSuspending(database, true, false) { connection -> TagQuery(lastSeen, profileId, 0).invoke(connection) } as Boolean

    override suspend fun clear() {
        performSuspending(database, false, true) { connection -> connection.execSQL("DELETE FROM birthdays") }
    }
}
