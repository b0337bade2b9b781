package data.postsaved

import app.database.EntityInsertAdapter
import app.database.EntityUpdateAdapter
import androidx.room.util.performBlocking
import androidx.room.RoomDatabase

public class PostSavedDataStore(public final val database: RoomDatabase) {
    public final val insertAdapter: EntityInsertAdapter
    public final val deleteAdapter: EntityUpdateAdapter

    init {
        this.insertAdapter = EntityInsertAdapter(17)
        this.deleteAdapter = EntityUpdateAdapter(2)
    }

    /**
     * This throws IllegalStateException when no row matches type, postId and profileId.
     */
    public fun findEntry(type: Int, postId: String, profileId: String): PostSavedDataEntity {
        val query = PostSavedDataQuery(type, 2, postId, profileId)
        return performBlocking<Any?>(database, true, false, query) as PostSavedDataEntity
    }

    /**
     * Returns false when nothing matches. Reads go through performBlocking with the flags true,
     * false, while writes in the transaction class use false, true.
     */
    public fun exists(type: Int, postId: String, profileId: String): Boolean {
        val query = PostSavedDataQuery(type, 1, postId, profileId)
        return performBlocking<Any?>(database, true, false, query) as Boolean
    }
}
