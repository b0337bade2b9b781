/*
 * Implements the reading-progress DAO over the Room database. Writes run through performSuspending
 * as non-read-only transactions, and reads run read-only outside a transaction.
 */
package app.readingprogress

import app.comic.store.PostQuery
import app.database.EntityInsertAdapter
import app.database.EventQuery
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class ConsentDao_Impl(database: RoomDatabase) : ConsentDao(database) {

    private val insertAdapter = EntityInsertAdapter(15)

    override suspend fun save(entry: ReadingProgressEntity) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, entry) }
    }

    /**
     * Inside the same transaction, each entry is first looked up by profile and comic, and is
     * inserted only when that lookup returns null, so stored progress is never replaced.
     */
    override suspend fun insertSuspend(vararg entries: ReadingProgressEntity) {
        performSuspending(database, false, true) { connection -> entries.forEach { if (EventQuery(2, it.profileId, it.comicId).invoke(connection) == null) insertAdapter.insert(connection, it) } }
    }

    override suspend fun find(profileId: String, comicId: String): ReadingProgressEntity? =
        performSuspending(database, true, false, EventQuery(2, profileId, comicId)) as ReadingProgressEntity?

    @Suppress("UNCHECKED_CAST")
    override suspend fun findAll(profileId: String): List<ReadingProgressEntity> =
        performSuspending(database, true, false, PostQuery(profileId, 5)) as List<ReadingProgressEntity>
}
