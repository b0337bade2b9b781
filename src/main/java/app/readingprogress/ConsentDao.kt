package app.readingprogress

import androidx.room.RoomDatabase

/** The reading-progress DAO of ProfileInformationDatabase (its eventDao), built by ConsentDao_Impl. */
abstract class ConsentDao(val database: RoomDatabase) {

    /** Stores the entry; a row of the same id is kept as it is. */
    abstract suspend fun save(entry: ReadingProgressEntity)

    /** Stores, in one transaction, each entry whose profile and comic have no progress stored yet. */
    abstract suspend fun insertSuspend(vararg entries: ReadingProgressEntity)

    /** The profile's progress of that comic, or null. */
    abstract suspend fun find(profileId: String, comicId: String): ReadingProgressEntity?

    /** All progress stored for the profile. */
    abstract suspend fun findAll(profileId: String): List<ReadingProgressEntity>
}
