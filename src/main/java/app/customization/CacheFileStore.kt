package app.customization

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import app.db.EntityMutationAdapter

/** The customization DAO of ProfileInformationDatabase (its profileDao), built by CacheFileStore_Impl. */
abstract class CacheFileStore(val database: RoomDatabase) {

    /** Updates a stored row (ProfileConnectionAction kind 0). */
    abstract val updater: EntityMutationAdapter

    /** Inserts a new row (ProfileConnectionAction's other kinds). */
    abstract val insertAdapter: EntityInsertAdapter<CustomizationEntity>

    /** The profile's customization row, whatever it holds, or null. */
    abstract suspend fun find(profileId: String): CustomizationEntity?

    /** The profile's row when it holds a theme. */
    abstract suspend fun findTheme(profileId: String): CustomizationEntity?

    /** The profile's row when it holds a background (id). */
    abstract suspend fun findBackground(profileId: String): CustomizationEntity?

    /**
     * Stores the profile's customization: a new row when it has none; with no background the
     * row is removed; else the stored row takes the new values and keeps its internal id and theme.
     */
    abstract suspend fun save(customization: CustomizationEntity)

    abstract suspend fun delete(profileId: String)

    abstract suspend fun deleteAll()
}
