package app.tags3

import androidx.room.RoomDatabase
import app.tags2.TagsEntity

/** The tags DAO of ProfileInformationDatabase (its birthdayDao), built by SubscriptionDao_Impl. */
abstract class SubscriptionDao(val database: RoomDatabase) {

    /** Stores the tags, replacing rows of the same internal id (0 lets the table number a new row). */
    abstract suspend fun insertTags(tags: List<TagsEntity>)

    abstract suspend fun getTags(profileId: String): List<TagsEntity>

    /** Marks the profile's tag as followed or not. */
    abstract suspend fun setFollowing(profileId: String, tagId: Int, following: Boolean)

    abstract suspend fun deleteTags(profileId: String)

    abstract suspend fun deleteAll()
}
