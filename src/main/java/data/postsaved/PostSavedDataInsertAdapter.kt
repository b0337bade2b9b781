package data.postsaved

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/** Inserts post_saved_data rows; an id of 0 lets the table number the row, and a row of the same id is kept. */
class PostSavedDataInsertAdapter : EntityInsertAdapter<PostSavedDataEntity>() {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `post_saved_data` (`id`,`post_id`,`data`,`type`,`profile_id`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: PostSavedDataEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.postId)
        statement.bindText(3, entity.data)
        statement.bindLong(4, entity.type.toLong())
        statement.bindText(5, entity.profileId)
    }
}
