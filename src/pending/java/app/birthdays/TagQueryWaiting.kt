package app.birthdays

import app.database3.getColumnIndexOrThrow
import kotlin.jvm.functions.Function1
import app.sqlite.DatabaseConnection
import app.tagdao.TagDao
import app.tags2.TagEntity
import java.util.Date

// Pieces of TagQuery (src/main/java/app/birthdays/TagQuery.kt), moved here unchanged: they name
// classes the build lacks (app.tagdao.TagDao, app.tags2.TagEntity, app.database3.getColumnIndexOrThrow).

// TagQuery, the constructor with its DAO
    constructor(id: Int, profileId: String, dao: TagDao, index: Int) : this(id, profileId, index)
// TagQuery.invoke(), index 2 and the default
            2 -> {
                id.let { id ->
                    profileId.let { profileId ->
                        val prepared = connection.prepare("SELECT * FROM tags WHERE tags.id = ? AND tags.profile_id = ?")
                        try {
                            prepared.bindLong(1, id.toLong())
                            prepared.bindText(2, profileId)
                            // Column positions are looked up by name once, before stepping. A
                            // missing column throws before any row is read, and the column order
                            // of SELECT * does not matter.
                            val columnIndexOrThrow = prepared.getColumnIndexOrThrow("internal_id")
                            val columnIndexOrThrow2 = prepared.getColumnIndexOrThrow("id")
                            val columnIndexOrThrow3 = prepared.getColumnIndexOrThrow("profile_id")
                            val columnIndexOrThrow4 = prepared.getColumnIndexOrThrow("tag_group")
                            val columnIndexOrThrow5 = prepared.getColumnIndexOrThrow("tag_name")
                            val columnIndexOrThrow6 = prepared.getColumnIndexOrThrow("display_name")
                            val columnIndexOrThrow7 = prepared.getColumnIndexOrThrow("image_url")
                            val columnIndexOrThrow8 = prepared.getColumnIndexOrThrow("thumbnail_image_url")
                            val columnIndexOrThrow9 = prepared.getColumnIndexOrThrow("followable")
                            val columnIndexOrThrow10 = prepared.getColumnIndexOrThrow("following")
                            val columnIndexOrThrow11 = prepared.getColumnIndexOrThrow("sort_key")
                            val columnIndexOrThrow12 = prepared.getColumnIndexOrThrow("last_publish_date")
                            val _result: TagEntity?
                            if (prepared.step()) {
                                // Only the first matching row is read. Nullable columns are tested
                                // with isNull first, because reading NULL as a number would yield
                                // 0 rather than null. Flags stored as integers count any nonzero
                                // value as true.
                                _result = TagEntity(
                                    internalId = prepared.getLong(columnIndexOrThrow).toInt(),
                                    id = prepared.getLong(columnIndexOrThrow2).toInt(),
                                    profileId = prepared.getText(columnIndexOrThrow3),
                                    tagGroup = if (prepared.isNull(columnIndexOrThrow4)) {
                                        null
                                    } else {
                                        prepared.getLong(columnIndexOrThrow4).toInt()
                                    },
                                    tagName = prepared.getText(columnIndexOrThrow5),
                                    displayName = prepared.getText(columnIndexOrThrow6),
                                    imageUrl = if (prepared.isNull(columnIndexOrThrow7)) null else prepared.getText(columnIndexOrThrow7),
                                    thumbnailImageUrl = if (prepared.isNull(columnIndexOrThrow8)) null else prepared.getText(columnIndexOrThrow8),
                                    followable = if (prepared.isNull(columnIndexOrThrow9)) null else prepared.getLong(columnIndexOrThrow9).toInt() != 0,
                                    following = if (prepared.isNull(columnIndexOrThrow10)) null else prepared.getLong(columnIndexOrThrow10).toInt() != 0,
                                    sortKey = prepared.getText(columnIndexOrThrow11),
                                    lastPublishDate = (if (prepared.isNull(columnIndexOrThrow12)) {
                                        null
                                    } else {
                                        // The stored value is taken as milliseconds since the
                                        // epoch, which is what Date(long) expects.
                                        prepared.getLong(columnIndexOrThrow12)
                                    })?.let { Date(it) }
                                )
                            } else {
                                // No matching row gives null, not an exception.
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
                // Here id is bound to tag_group, so many rows can match.
                id.let { id ->
                    profileId.let { profileId ->
                        val prepared = connection.prepare("SELECT * FROM tags WHERE tags.tag_group = ? AND tags.profile_id = ?")
                        try {
                            prepared.bindLong(1, id.toLong())
                            prepared.bindText(2, profileId)
                            val columnIndexOrThrow = prepared.getColumnIndexOrThrow("internal_id")
                            val columnIndexOrThrow2 = prepared.getColumnIndexOrThrow("id")
                            val columnIndexOrThrow3 = prepared.getColumnIndexOrThrow("profile_id")
                            val columnIndexOrThrow4 = prepared.getColumnIndexOrThrow("tag_group")
                            val columnIndexOrThrow5 = prepared.getColumnIndexOrThrow("tag_name")
                            val columnIndexOrThrow6 = prepared.getColumnIndexOrThrow("display_name")
                            val columnIndexOrThrow7 = prepared.getColumnIndexOrThrow("image_url")
                            val columnIndexOrThrow8 = prepared.getColumnIndexOrThrow("thumbnail_image_url")
                            val columnIndexOrThrow9 = prepared.getColumnIndexOrThrow("followable")
                            val columnIndexOrThrow10 = prepared.getColumnIndexOrThrow("following")
                            val columnIndexOrThrow11 = prepared.getColumnIndexOrThrow("sort_key")
                            val columnIndexOrThrow12 = prepared.getColumnIndexOrThrow("last_publish_date")
                            // No match returns an empty list, never null.
                            val arrayList = ArrayList<TagEntity>()
                            // With no ORDER BY, list order is whatever SQLite returns.
                            while (prepared.step()) {
                                arrayList.add(
                                    TagEntity(
                                        internalId = prepared.getLong(columnIndexOrThrow).toInt(),
                                        id = prepared.getLong(columnIndexOrThrow2).toInt(),
                                        profileId = prepared.getText(columnIndexOrThrow3),
                                        tagGroup = if (prepared.isNull(columnIndexOrThrow4)) {
                                            null
                                        } else {
                                            prepared.getLong(columnIndexOrThrow4).toInt()
                                        },
                                        tagName = prepared.getText(columnIndexOrThrow5),
                                        displayName = prepared.getText(columnIndexOrThrow6),
                                        imageUrl = if (prepared.isNull(columnIndexOrThrow7)) null else prepared.getText(columnIndexOrThrow7),
                                        thumbnailImageUrl = if (prepared.isNull(columnIndexOrThrow8)) null else prepared.getText(columnIndexOrThrow8),
                                        followable = if (prepared.isNull(columnIndexOrThrow9)) null else prepared.getLong(columnIndexOrThrow9).toInt() != 0,
                                        following = if (prepared.isNull(columnIndexOrThrow10)) null else prepared.getLong(columnIndexOrThrow10).toInt() != 0,
                                        sortKey = prepared.getText(columnIndexOrThrow11),
                                        lastPublishDate = (if (prepared.isNull(columnIndexOrThrow12)) {
                                            null
                                        } else {
                                            prepared.getLong(columnIndexOrThrow12)
                                        })?.let { Date(it) }
                                    )
                                )
                            }
                            arrayList
                        } finally {
                            prepared.close()
                        }
                    }
                }
            }
