package app.birthdays

import androidx.room.RoomDatabase

/** The birthdays DAO of ProfileInformationDatabase (its postSavedDataDao), built by ClearAllCaches_Impl. */
abstract class ClearAllCaches(val database: RoomDatabase) {

    /**
     * Stores the profile's birthday state: the stored row takes the entity's non-null fields and
     * keeps its id; with no stored row the entity is inserted as given.
     */
    abstract suspend fun save(entity: BirthdaysEntity)

    /** The profile's stored birthday state, or null. */
    abstract suspend fun find(profileId: String): BirthdaysEntity?

    /** Whether the profile saw the birthday pop-up in that [lastSeen] value (e.g. a year). */
    abstract suspend fun hasSeenPopup(lastSeen: Int, profileId: String): Boolean

    abstract suspend fun clear()
}
