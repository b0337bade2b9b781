package app.database

import androidx.sqlite.SQLiteConnection
import app.readingprogress.ReadingProgressEntity
import java.util.Date

// queryKind 0 loads an event, 1 reports "arg1, arg2" to a receiver, anything else loads reading progress.
// Kind 1 waits in src/pending/java/app/database/EventQueryWaiting.kt (SemanticsHelper, held nowhere).
class EventQuery(
    val queryKind: Int,
    val arg1: String,
    val arg2: String,
) : Function1<Any?, Any?> {

    /**
     * This constructor always builds a kind-0 event lookup. The dao argument is not stored.
     */
    constructor(arg1: String, arg2: String, dao: EventStore_Impl) : this(0, arg1, arg2)

    /**
     * The result depends on queryKind. Kind 0 returns an EventsEntity or null, kind 1 returns
     * Unit, and any other kind returns a ReadingProgressEntity or null. The connection must be the
     * type each branch casts to, or a ClassCastException is thrown.
     */
    override fun invoke(connection: Any?): Any? {
        when (queryKind) {
            0 -> {
                connection as SQLiteConnection
                val sql = "SELECT * FROM events WHERE events.target_id = ? AND events.profile_id = ?"

                connection.prepare(sql).let { statement ->
                    try {
                        // In this kind, arg1 is the target id and arg2 the profile id, matching
                        // the placeholder order.
                        statement.bindText(1, arg1)
                        statement.bindText(2, arg2)

                        val indexId = androidx.room.util.getColumnIndex(statement, "id")
                        val indexTarget_Id = androidx.room.util.getColumnIndex(statement, "target_id")
                        val indexTarget_Type = androidx.room.util.getColumnIndex(statement, "target_type")
                        val indexTarget_Duration = androidx.room.util.getColumnIndex(statement, "target_duration")
                        val indexCreated_At = androidx.room.util.getColumnIndex(statement, "created_at")
                        val indexProfile_Id = androidx.room.util.getColumnIndex(statement, "profile_id")

                        // Only the first matching row is returned and later rows are ignored. The
                        // finally block still closes the statement on that early return.
                        while (statement.step()) {
                            return EventsEntity(
                                statement.getLong(indexId).toInt(),
                                statement.getText(indexTarget_Id),
                                statement.getText(indexTarget_Type),
                                if (statement.isNull(indexTarget_Duration)) null else statement.getLong(indexTarget_Duration),
                                Date(statement.getLong(indexCreated_At)),
                                statement.getText(indexProfile_Id)
                            )
                        }
                    } finally {
                        statement.close()
                    }

                    // Reached only when no row matches.
                    return null
                }
            }
            1 -> throw AssertionError(queryKind)
            else -> {
                connection as SQLiteConnection
                val sql = "SELECT * FROM reading_progress WHERE reading_progress.profile_id = ? AND reading_progress.comic_id = ?"

                connection.prepare(sql).let { statement ->
                    try {
                        // Here arg1 is the profile id and arg2 the comic id, the reverse of kind
                        // 0.
                        statement.bindText(1, arg1)
                        statement.bindText(2, arg2)

                        val indexId = androidx.room.util.getColumnIndex(statement, "id")
                        val indexComicId = androidx.room.util.getColumnIndex(statement, "comic_id")
                        val indexProgress = androidx.room.util.getColumnIndex(statement, "progress")
                        val indexProfileId = androidx.room.util.getColumnIndex(statement, "profile_id")

                        while (statement.step()) {
                            return ReadingProgressEntity(
                                statement.getLong(indexId).toInt(),
                                statement.getText(indexComicId),
                                statement.getDouble(indexProgress).toFloat(),
                                statement.getText(indexProfileId)
                            )
                        }
                    } finally {
                        statement.close()
                    }

                    return null
                }
            }
        }
    }
}
