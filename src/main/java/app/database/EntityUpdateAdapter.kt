/*
 * Builds full-row UPDATE statements for the events, birthdays and saved-post tables, picking the
 * SQL text and the binding by one table index. Each statement sets every column, the id included,
 * and finds the row by id, so bind writes the id twice: in slot 1 and again in the last slot,
 * which feeds the WHERE clause. Room prepares createQuery's text and then calls bind for each
 * entity.
 */
package app.database

import app.birthdays.BirthdaysEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import data.postsaved.PostSavedDataEntity

/**
 * Index 0 selects events, 1 selects birthdays, and any other value selects post_saved_data.
 */
class EntityUpdateAdapter(
    val tableIndex: Int,
) : EntityDeleteOrUpdateAdapter<Any?>() {

    /**
     * Always builds the events variant, index 0.
     */
    constructor(dao: EventStore) : this(0)

    override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (tableIndex) {
            0 -> {
                entity as EventsEntity
                val id = entity.id
                statement.bindLong(1, id.toLong())
                statement.bindText(2, entity.targetId)
                statement.bindText(3, entity.targetType)
                if (entity.targetDuration == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, entity.targetDuration)
                }
                statement.bindLong(5, entity.createdAt.time)
                statement.bindText(6, entity.profileId)
                // Slot 7 is the WHERE id. Because slot 1 binds the same value, an update never
                // moves a row to another id, and an id that matches no row changes nothing.
                statement.bindLong(7, id.toLong())
            }
            1 -> {
                entity as BirthdaysEntity
                val id = entity.id
                statement.bindLong(1, id.toLong())
                if (entity.birthdayPopupLastSeen == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, entity.birthdayPopupLastSeen.toLong())
                }
                if (entity.birthdayConfettiLastPostText == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.birthdayConfettiLastPostText)
                }
                statement.bindText(4, entity.profileId)
                // Slot 5 repeats the id for the WHERE clause, after the four SET values.
                statement.bindLong(5, id.toLong())
            }
            else -> {
                entity as PostSavedDataEntity
                val id = entity.id
                statement.bindLong(1, id.toLong())
                statement.bindText(2, entity.postId)
                statement.bindText(3, entity.data)
                statement.bindLong(4, entity.type.toLong())
                statement.bindText(5, entity.profileId)
                // Slot 6 repeats the id for the WHERE clause.
                statement.bindLong(6, id.toLong())
            }
        }
    }

    override fun createQuery(): String = when (tableIndex) {
        // Conflict handling differs per table. OR IGNORE skips an update that would break a
        // constraint, OR REPLACE deletes the row it would clash with, and OR ABORT stops the
        // statement with an error and undoes its changes.
        0 -> "UPDATE OR IGNORE `events` SET `id` = ?,`target_id` = ?,`target_type` = ?,`target_duration` = ?,`created_at` = ?,`profile_id` = ? WHERE `id` = ?"
        1 -> "UPDATE OR REPLACE `birthdays` SET `id` = ?,`birthday_popup_last_seen` = ?,`birthday_confetti_last_post_text` = ?,`profile_id` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `post_saved_data` SET `id` = ?,`post_id` = ?,`data` = ?,`type` = ?,`profile_id` = ? WHERE `id` = ?"
    }
}
