package app.database

import androidx.room.RoomDatabase

/** The events DAO of ProfileInformationDatabase (its customizationDao), built by EventStore_Impl. */
abstract class EventStore(val database: RoomDatabase) {

    /** Stores the event; an id of 0 lets the table number it. */
    abstract suspend fun insert(event: EventsEntity)

    abstract suspend fun update(event: EventsEntity)

    /** The profile's event on that target, or null. */
    abstract suspend fun find(targetId: String, profileId: String): EventsEntity?

    /** Every event on that target, of any profile. */
    abstract suspend fun findByTarget(targetId: String): List<EventsEntity>
}
