/*
 * Room implementation of the birthdays DAO: each method hands its work to Room's performSuspending
 * on the given database, and save merges the entity into the stored row of its profile or inserts
 * it.
 */
package app.birthdays

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.database.EntityInsertAdapter
import app.database.EntityUpdateAdapter
import app.coroutines.DatabaseQueryAction

class ClearAllCaches_Impl(database: RoomDatabase) : ClearAllCaches(database) {

    val insertDao = EntityInsertAdapter(1)

    val updateDao = EntityUpdateAdapter(1)

    override suspend fun save(entity: BirthdaysEntity) {
        // Runs as a write inside one transaction, so the lookup and the insert or update that
        // follows act on the same stored state.
        performSuspending(database, false, true) { connection ->
            val existing = DatabaseQueryAction(entity.profileId, 10).invoke(connection) as BirthdaysEntity?
            if (existing == null) {
                insertDao.insert(connection, entity)
            } else {
                // Example: stored lastSeen 2023 with confetti text "x", entity with lastSeen 2024
                // and null text: the update writes 2024 and keeps "x".
                updateDao.handle(connection, BirthdaysEntity(
                    existing.id,
                    entity.birthdayPopupLastSeen ?: existing.birthdayPopupLastSeen,
                    entity.birthdayConfettiLastPostText ?: existing.birthdayConfettiLastPostText,
                    entity.profileId
                ))
            }
        }
    }

    /**
     * Read-only and outside a transaction; the result is cast to BirthdaysEntity, null when no row
     * matched.
     */
    override suspend fun find(profileId: String): BirthdaysEntity? =
        performSuspending(database, true, false, DatabaseQueryAction(profileId, 10)) as BirthdaysEntity?

    override suspend fun hasSeenPopup(lastSeen: Int, profileId: String): Boolean =
        performSuspending(database, true, false) { connection -> TagQuery(lastSeen, profileId, 0).invoke(connection) } as Boolean

    override suspend fun clear() {
        // Removes every row of the birthdays table in a write transaction.
        performSuspending(database, false, true) { connection -> connection.execSQL("DELETE FROM birthdays") }
    }
}
