/*
 * Runs one of several parameterized SQLite statements on a connection supplied at call time. The
 * operation code fixed at construction picks the statement, and the single string argument is
 * bound to it. Read branches bind the argument as parameter 1, step through the rows and map
 * columns by name into an entity, a list or a boolean. Delete branches step once and yield Unit.
 * Every branch closes its statement in a finally block, so a failure while binding, looking up
 * columns or reading still releases it.
 */
package app.coroutines

import app.birthdays.BirthdaysEntity
import app.comic.store.EditionDiscoverEntity
import app.comic.store.EditionDiscoverInfo
import app.database.EventStore
import app.database.EventsEntity
import androidx.sqlite.SQLiteConnection
import java.util.ArrayList
import java.util.Date

// Its other operations (semantics, and queries over classes the build lacks) wait in
// src/pending/java/app/coroutines/DatabaseQueryActionWaiting.kt.
class DatabaseQueryAction(
    val argument: String?,
    val operation: Int,
) : (Any?) -> Any? {
    /**
     * The value must be a SQLiteConnection, or the cast throws ClassCastException. Each branch
     * also requires a non-null argument, because the !! throws NullPointerException when binding.
     */
    override operator fun invoke(value: Any?): Any? {
        when (operation) {
            1 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM events WHERE events.target_id = ?")
                try {
                    statement.bindText(1, argument!!)
                    // Column indexes are resolved by name once, before stepping. The lookup throws
                    // if the result set lacks a column, so a schema mismatch fails here rather
                    // than reading the wrong column.
                    val idColumn = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val targetIdColumn = androidx.room.util.getColumnIndexOrThrow(statement, "target_id")
                    val targetTypeColumn = androidx.room.util.getColumnIndexOrThrow(statement, "target_type")
                    val targetDurationColumn = androidx.room.util.getColumnIndexOrThrow(statement, "target_duration")
                    val createdAtColumn = androidx.room.util.getColumnIndexOrThrow(statement, "created_at")
                    val profileIdColumn = androidx.room.util.getColumnIndexOrThrow(statement, "profile_id")
                    var result: EventsEntity? = null
                    // Only the first matching row is mapped, and any later rows with the same
                    // target_id are ignored. No row leaves the result null.
                    if (statement.step()) {
                        val id = statement.getLong(idColumn).toInt()
                        val targetId = statement.getText(targetIdColumn)
                        val targetType = statement.getText(targetTypeColumn)
                        // The isNull check keeps a NULL target_duration distinct from a stored 0,
                        // which getLong alone would not.
                        val targetDuration: Long? = if (statement.isNull(targetDurationColumn)) {
                            null
                        } else {
                            statement.getLong(targetDurationColumn)
                        }
                        val createdAt = statement.getLong(createdAtColumn)
                        // Date takes milliseconds since the epoch, so a stored 0 becomes midnight
                        // UTC on 1 January 1970.
                        val createdAtDate = Date(createdAt)
                        val profileId = statement.getText(profileIdColumn)
                        result = EventsEntity(id, targetId, targetType, targetDuration, createdAtDate, profileId)
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val connection = value as SQLiteConnection
                // EXISTS always yields one row holding 1 or 0, so the else branch only covers a
                // statement that returns no row at all.
                val statement = connection.prepare("SELECT EXISTS(SELECT * FROM comics WHERE id = ?)")
                try {
                    statement.bindText(1, argument!!)
                    var exists: Boolean
                    if (statement.step()) {
                        val count = statement.getLong(0).toInt()
                        exists = count != 0
                    } else {
                        exists = false
                    }
                    return exists
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = value as SQLiteConnection
                // A single step executes the delete. Nothing is read, and control falls through to
                // the final return of Unit.
                val statement = connection.prepare("DELETE FROM achievements WHERE achievements.profile_id = ?")
                try {
                    statement.bindText(1, argument!!)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            10 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM birthdays WHERE birthdays.profile_id = ?")
                try {
                    statement.bindText(1, argument!!)
                    val idColumn = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val popupLastSeenColumn = androidx.room.util.getColumnIndexOrThrow(statement, "birthday_popup_last_seen")
                    val confettiLastPostTextColumn = androidx.room.util.getColumnIndexOrThrow(statement, "birthday_confetti_last_post_text")
                    val profileIdColumn = androidx.room.util.getColumnIndexOrThrow(statement, "profile_id")
                    var result: BirthdaysEntity? = null
                    // As in operation 1, only the first row for the profile is mapped, and no row
                    // gives null.
                    if (statement.step()) {
                        val id = statement.getLong(idColumn).toInt()
                        // Both birthday columns are nullable and are read only after an isNull
                        // check. The popup value is narrowed from Long to Int.
                        val birthdayPopupLastSeen: Int? = if (statement.isNull(popupLastSeenColumn)) {
                            null
                        } else {
                            statement.getLong(popupLastSeenColumn).toInt()
                        }
                        val birthdayConfettiLastPostText: String? = if (statement.isNull(confettiLastPostTextColumn)) {
                            null
                        } else {
                            statement.getText(confettiLastPostTextColumn)
                        }
                        val profileId = statement.getText(profileIdColumn)
                        result = BirthdaysEntity(id, birthdayPopupLastSeen, birthdayConfettiLastPostText, profileId)
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val connection = value as SQLiteConnection
                // COUNT(*)=0 counts dependencies of this work spec whose prerequisite has a state
                // other than 2, and yields 1 when there are none and 0 otherwise. For example, two
                // such prerequisites give a count of 2, the expression becomes 0, and the result
                // is false.
                val statement = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                try {
                    statement.bindText(1, argument!!)
                    var allSatisfied: Boolean
                    if (statement.step()) {
                        val count = statement.getLong(0).toInt()
                        // Here a non-zero value means the comparison held, not that any rows were
                        // counted.
                        allSatisfied = count != 0
                    } else {
                        allSatisfied = false
                    }
                    return allSatisfied
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT name FROM workname WHERE work_spec_id=?")
                try {
                    statement.bindText(1, argument!!)
                    val names = ArrayList<String>()
                    // Every matching name is collected in the order the rows come back, and no
                    // rows give an empty list.
                    while (statement.step()) {
                        val name = statement.getText(0)
                        names.add(name)
                    }
                    return names
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val connection = value as SQLiteConnection
                // Removes all click areas stored for the comic given as the argument, returning
                // Unit.
                val statement = connection.prepare("DELETE FROM comic_click_areas WHERE comic_click_areas.comic_id = ?")
                try {
                    statement.bindText(1, argument!!)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            27 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM edition_discover_items WHERE edition_id = ?")
                try {
                    statement.bindText(1, argument!!)
                    val idColumn = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val editionIdColumn = androidx.room.util.getColumnIndexOrThrow(statement, "edition_id")
                    val pageColumn = androidx.room.util.getColumnIndexOrThrow(statement, "page")
                    val panelColumn = androidx.room.util.getColumnIndexOrThrow(statement, "panel")
                    val widgetIdColumn = androidx.room.util.getColumnIndexOrThrow(statement, "widget_id")
                    val items = ArrayList<EditionDiscoverInfo>()
                    while (statement.step()) {
                        // Each row becomes an EditionDiscoverEntity with nullable page and panel,
                        // wrapped in an EditionDiscoverInfo. An edition with no items gives an
                        // empty list.
                        val entity = EditionDiscoverEntity(statement.getLong(idColumn), statement.getText(editionIdColumn), if (statement.isNull(pageColumn)) {
                            null
                        } else {
                            statement.getText(pageColumn)
                        }, if (statement.isNull(panelColumn)) {
                            null
                        } else {
                            statement.getText(panelColumn)
                        }, statement.getText(widgetIdColumn))
                        val item = EditionDiscoverInfo(entity)
                        items.add(item)
                    }
                    return items
                } finally {
                    statement.close()
                }
            }
            // These codes have no branch here and throw an AssertionError whose message is the
            // code.
            0, 2, 3, 4, 6, 7, 9, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 23, 24, 25, 28 -> throw AssertionError(operation)
            else -> {
                // Every code not listed above, including negatives and anything from 29 up,
                // deletes the edition's click areas.
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM edition_click_areas WHERE edition_click_areas.edition_id = ?")
                try {
                    statement.bindText(1, argument!!)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        // Only the delete branches reach this line, since every read branch returns from inside
        // its try.
        return Unit
    }
    /**
     * Builds an instance fixed to operation 1, the event lookup by target_id.
     */
    constructor(argument: String?, store: EventStore) : this(argument, 1)
}
