/*
 * Writes one entity through the store, and operation picks the path. 1 hands the entity to
 * deleteAdapter.handle, and any value other than 0 or 1 hands it to insertAdapter.insert, both on
 * the given connection. For 0, the code first asks whether a row with the same post id, profile id
 * and type exists, then runs a new transaction object as operation 1 or 2.
 */
package data.postsaved

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

public class PostSavedDataTransaction(
    val owner: PostSavedDataStore,
    val entity: PostSavedDataEntity,
    val operation: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(o: SQLiteConnection): Any? {
        val instance = o
        when (operation) {
            0 -> {
                val postId = entity.postId
                val type = entity.type
                val profileId = entity.profileId
                // Operation 0 never uses the passed connection. exists, findEntry and the nested
                // write each go through their own performBlocking call.
                val exists = owner.exists(type, postId, profileId)
                val database = owner.database
                if (exists) {
                    // Keep the stored row's id so the existing entry is updated
                    val id = owner.findEntry(type, postId, profileId).id
                    val updated = PostSavedDataEntity(id, entity.type, postId, entity.data, profileId)
                    performBlocking<Any?>(database, false, true, PostSavedDataTransaction(owner, updated, 1))
                } else {
                    performBlocking<Any?>(database, false, true, PostSavedDataTransaction(owner, entity, 2))
                }
                return Unit
            }
            1 -> owner.deleteAdapter.handle(instance, entity)
            else -> owner.insertAdapter.insert(instance, entity)
        }
        return Unit
    }
}
