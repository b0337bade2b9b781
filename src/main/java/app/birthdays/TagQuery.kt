package app.birthdays

import androidx.sqlite.SQLiteConnection

// Its index 2 and default (tag rows) and its DAO constructor wait in
// src/pending/java/app/birthdays/TagQueryWaiting.kt.

// index selects the statement that is run on the connection
class TagQuery(
    val id: Int,
    val profileId: String,
    val index: Int = 0,
) : Function1<SQLiteConnection, Any?> {

    /**
     * profileId comes first here, unlike the primary constructor, and this always selects
     * statement 1.
     */
    constructor(profileId: String, id: Int) : this(id, profileId, 1) { }

    /**
     * The return type depends on index. 0 gives Boolean, 1 gives Unit, 2 gives TagEntity?, and any
     * other value, including negatives, gives List<TagEntity>. Callers must cast to match.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when(this.index) {
            0 -> {
                id.let { id ->
                    profileId.let { profileId ->
                        val prepared = connection.prepare("SELECT EXISTS (SELECT * FROM birthdays WHERE birthdays.birthday_popup_last_seen = ? AND birthdays.profile_id = ?)")
                        // finally closes the statement even when binding, stepping or reading
                        // throws.
                        try {
                            // Parameter positions are 1-based, matching the order of the ?
                            // placeholders.
                            prepared.bindLong(1, id.toLong())
                            prepared.bindText(2, profileId)
                            var _result = false
                            // EXISTS always yields exactly one row holding 0 or 1. The false
                            // default only applies if no row comes back.
                            if (prepared.step()) {
                                _result = prepared.getLong(0).toInt() != 0
                            }
                            _result
                        } finally {
                            prepared.close()
                        }
                    }
                }
            }
            // id binds to the generation column and profileId to workspec.id. A row changes only
            // when both match, so a differing generation updates nothing.
            1 -> {
                id.let { value ->
                    profileId.let { _id ->
                        val prepared = connection.prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)")
                        try {
                            prepared.bindText(1, _id)
                            prepared.bindLong(2, value.toLong())
                            // One step runs the UPDATE. Whether any row was changed is not
                            // reported.
                            prepared.step()
                        } finally {
                            prepared.close()
                        }
                        Unit
                    }
                }
            }
            else -> throw AssertionError(this.index)
        }
    }
}
