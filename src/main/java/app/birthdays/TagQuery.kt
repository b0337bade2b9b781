/*
 * Runs one of four fixed SQL statements on a connection, chosen by index and bound with the two
 * stored values id and profileId. Index 0 asks whether a matching birthdays row exists, index 1
 * updates a workspec row, index 2 loads at most one tags row, and any other index loads every tags
 * row in a group. Each branch prepares its statement, binds parameters, steps it and closes it in
 * a finally block, so the statement is released even when binding, reading or mapping throws. The
 * instance holds no connection, so it can be invoked on any connection it is handed.
 */
package app.birthdays

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.jvm.functions.Function1
import app.tags2.TagsEntity
import app.tags3.SubscriptionDao
import java.util.Date

// index selects the statement that is run on the connection
class TagQuery(
    val id: Int,
    val profileId: String,
    val index: Int = 0,
) : Function1<SQLiteConnection, Any?> {

    /**
     * Takes the same three values as the primary constructor, but index is required rather than
     * defaulted.
     */
    constructor(id: Int, profileId: String, dao: SubscriptionDao, index: Int) : this(id, profileId, index)

    /**
     * Takes profileId before id, the reverse of the primary constructor, and fixes index at 1,
     * which selects the workspec update.
     */
    constructor(profileId: String, id: Int) : this(id, profileId, 1) { }

    /**
     * The return type depends on index. 0 gives Boolean, 1 gives Unit, 2 gives TagsEntity?, and any
     * other value, including negatives, gives List<TagsEntity>. Callers must cast to match.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when(this.index) {
            // Index 0 matches id against birthday_popup_last_seen, not against a row id, together
            // with profile_id.
            0 -> {
                id.let { id ->
                    profileId.let { profileId ->
                        val prepared = connection.prepare("SELECT EXISTS (SELECT * FROM birthdays WHERE birthdays.birthday_popup_last_seen = ? AND birthdays.profile_id = ?)")
                        try {
                            prepared.bindLong(1, id.toLong())
                            prepared.bindText(2, profileId)
                            var _result = false
                            // EXISTS yields one row holding 0 or 1, and any nonzero value maps to
                            // true. If no row comes back, the result stays false.
                            if (prepared.step()) {
                                _result = prepared.getLong(0).toInt() != 0
                            }
                            _result
                        } finally {
                            // Closing in finally releases the statement on success and on
                            // exceptions alike. Every branch repeats this pattern.
                            prepared.close()
                        }
                    }
                }
            }
            // Index 1 sets next_schedule_time_override to Long.MAX_VALUE on the workspec row whose
            // text id equals profileId and whose next_schedule_time_override_generation equals id.
            // For example, profileId "w1" and id 4 bind ?1 = "w1" and ?2 = 4.
            1 -> {
                id.let { value ->
                    profileId.let { _id ->
                        val prepared = connection.prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)")
                        try {
                            // Bind positions follow the placeholders in the SQL. Position 1 is the
                            // text id column, so profileId is bound first here, unlike in the
                            // other branches.
                            prepared.bindText(1, _id)
                            prepared.bindLong(2, value.toLong())
                            // One step runs the update. Its boolean result is not read, since an
                            // UPDATE produces no rows.
                            prepared.step()
                        } finally {
                            prepared.close()
                        }
                        // Returns Unit so that this branch still yields a value for the Any?
                        // result.
                        Unit
                    }
                }
            }
            // Index 2 looks up a tag by its id and profile. Only the first matching row is read.
            2 -> {
                id.let { id ->
                    profileId.let { profileId ->
                        val prepared = connection.prepare("SELECT * FROM tags WHERE tags.id = ? AND tags.profile_id = ?")
                        try {
                            prepared.bindLong(1, id.toLong())
                            prepared.bindText(2, profileId)
                            // Column positions are resolved by name once, before stepping. Each
                            // lookup throws if SELECT * lacks that column, so a schema without one
                            // of these columns fails here instead of mapping the wrong data.
                            val internalIdIndex = getColumnIndexOrThrow(prepared, "internal_id")
                            val idIndex = getColumnIndexOrThrow(prepared, "id")
                            val profileIdIndex = getColumnIndexOrThrow(prepared, "profile_id")
                            val tagGroupIndex = getColumnIndexOrThrow(prepared, "tag_group")
                            val tagNameIndex = getColumnIndexOrThrow(prepared, "tag_name")
                            val displayNameIndex = getColumnIndexOrThrow(prepared, "display_name")
                            val imageUrlIndex = getColumnIndexOrThrow(prepared, "image_url")
                            val thumbnailImageUrlIndex = getColumnIndexOrThrow(prepared, "thumbnail_image_url")
                            val followableIndex = getColumnIndexOrThrow(prepared, "followable")
                            val followingIndex = getColumnIndexOrThrow(prepared, "following")
                            val sortKeyIndex = getColumnIndexOrThrow(prepared, "sort_key")
                            val lastPublishDateIndex = getColumnIndexOrThrow(prepared, "last_publish_date")
                            val _result: TagsEntity?
                            if (prepared.step()) {
                                // Integer columns are read as Long and narrowed with toInt, so
                                // values outside the Int range wrap. The boolean columns treat any
                                // nonzero value as true.
                                _result = TagsEntity(
                                    internalId = prepared.getLong(internalIdIndex).toInt(),
                                    id = prepared.getLong(idIndex).toInt(),
                                    profileId = prepared.getText(profileIdIndex),
                                    group = if (prepared.isNull(tagGroupIndex)) {
                                        // Nullable columns are checked with isNull first, because
                                        // SQLite reads NULL as 0 through getLong, and the null
                                        // would be lost.
                                        null
                                    } else {
                                        prepared.getLong(tagGroupIndex).toInt()
                                    },
                                    name = prepared.getText(tagNameIndex),
                                    displayName = prepared.getText(displayNameIndex),
                                    imageUrl = if (prepared.isNull(imageUrlIndex)) null else prepared.getText(imageUrlIndex),
                                    thumbnailImageUrl = if (prepared.isNull(thumbnailImageUrlIndex)) null else prepared.getText(thumbnailImageUrlIndex),
                                    followable = if (prepared.isNull(followableIndex)) null else prepared.getLong(followableIndex).toInt() != 0,
                                    following = if (prepared.isNull(followingIndex)) null else prepared.getLong(followingIndex).toInt() != 0,
                                    sortKey = prepared.getText(sortKeyIndex),
                                    lastPublishDate = (if (prepared.isNull(lastPublishDateIndex)) {
                                        null
                                    } else {
                                        // The stored long is passed to java.util.Date as
                                        // milliseconds since the epoch. A NULL column stays null.
                                        prepared.getLong(lastPublishDateIndex)
                                    })?.let { Date(it) }
                                )
                            } else {
                                // If no row matches this id and profile, the result is null rather
                                // than an exception.
                                _result = null
                            }
                            _result
                        } finally {
                            prepared.close()
                        }
                    }
                }
            }
            else -> {
                // Any other index, negatives included, treats id as a tag_group value and collects
                // every tag in that group for the profile.
                id.let { id ->
                    profileId.let { profileId ->
                        val prepared = connection.prepare("SELECT * FROM tags WHERE tags.tag_group = ? AND tags.profile_id = ?")
                        try {
                            prepared.bindLong(1, id.toLong())
                            prepared.bindText(2, profileId)
                            val internalIdIndex = getColumnIndexOrThrow(prepared, "internal_id")
                            val idIndex = getColumnIndexOrThrow(prepared, "id")
                            val profileIdIndex = getColumnIndexOrThrow(prepared, "profile_id")
                            val tagGroupIndex = getColumnIndexOrThrow(prepared, "tag_group")
                            val tagNameIndex = getColumnIndexOrThrow(prepared, "tag_name")
                            val displayNameIndex = getColumnIndexOrThrow(prepared, "display_name")
                            val imageUrlIndex = getColumnIndexOrThrow(prepared, "image_url")
                            val thumbnailImageUrlIndex = getColumnIndexOrThrow(prepared, "thumbnail_image_url")
                            val followableIndex = getColumnIndexOrThrow(prepared, "followable")
                            val followingIndex = getColumnIndexOrThrow(prepared, "following")
                            val sortKeyIndex = getColumnIndexOrThrow(prepared, "sort_key")
                            val lastPublishDateIndex = getColumnIndexOrThrow(prepared, "last_publish_date")
                            // The list starts empty, so when no row matches, the result is an
                            // empty list, never null.
                            val arrayList = ArrayList<TagsEntity>()
                            // Each step advances one row. The query has no ORDER BY, so rows
                            // arrive in whatever order SQLite returns them.
                            while (prepared.step()) {
                                arrayList.add(
                                    TagsEntity(
                                        internalId = prepared.getLong(internalIdIndex).toInt(),
                                        id = prepared.getLong(idIndex).toInt(),
                                        profileId = prepared.getText(profileIdIndex),
                                        group = if (prepared.isNull(tagGroupIndex)) {
                                            null
                                        } else {
                                            prepared.getLong(tagGroupIndex).toInt()
                                        },
                                        name = prepared.getText(tagNameIndex),
                                        displayName = prepared.getText(displayNameIndex),
                                        imageUrl = if (prepared.isNull(imageUrlIndex)) null else prepared.getText(imageUrlIndex),
                                        thumbnailImageUrl = if (prepared.isNull(thumbnailImageUrlIndex)) null else prepared.getText(thumbnailImageUrlIndex),
                                        followable = if (prepared.isNull(followableIndex)) null else prepared.getLong(followableIndex).toInt() != 0,
                                        following = if (prepared.isNull(followingIndex)) null else prepared.getLong(followingIndex).toInt() != 0,
                                        sortKey = prepared.getText(sortKeyIndex),
                                        lastPublishDate = (if (prepared.isNull(lastPublishDateIndex)) {
                                            null
                                        } else {
                                            prepared.getLong(lastPublishDateIndex)
                                        })?.let { Date(it) }
                                    )
                                )
                            }
                            arrayList
                        } finally {
                            // The statement is closed after the loop finishes or throws, once
                            // every row has been copied into the list.
                            prepared.close()
                        }
                    }
                }
            }
        }
    }
}
