package g10

import androidx.room.RoomDatabase
import profilestorage.ProfileEntity

/** The profiles DAO of ProfileInformationDatabase (its readingProgressDao), built by ReadingProgressDao_Impl. */
abstract class ReadingProgressDao(val db: RoomDatabase) {

    abstract suspend fun getAll(): List<ProfileEntity>

    abstract suspend fun find(id: String): ProfileEntity?

    abstract suspend fun insert(profiles: List<ProfileEntity>)

    /** Rewrites the stored rows of these profiles' ids. */
    abstract suspend fun update(profiles: List<ProfileEntity>)

    abstract suspend fun delete(profiles: List<ProfileEntity>)
}
