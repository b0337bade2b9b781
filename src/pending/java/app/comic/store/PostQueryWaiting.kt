/*
 * Applies a query id to an input whose type depends on an integer kind. Most kinds cast the input
 * to a Compose SemanticsPropertyReceiver and write the id into it. Kinds 15 and 16 read the tag
 * rows for that id from an SQLite connection. Kind 18 compares a keyed item's key with the id, and
 * kind 27 joins a string with the id. Every tag read follows the same order: prepare the
 * statement, bind the id, resolve the columns by name, step through the rows, then close the
 * statement in a finally block.
 */
package app.comic.store

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.common.KeyedItem
import app.owner.Owner
import app.tags2.TagEntity
import app.text.TextUtils

// Pieces of PostQuery (src/main/java/app/comic/store/PostQuery.kt) moved here unchanged: they name
// shortened Compose semantics names (c3.y_2, c3.w_2) and classes that are not in the build
// (app.tags2.TagEntity, app.common.KeyedItem, app.owner.Owner,
// app.text.TextUtils). Each goes back into PostQuery when what it names comes in; until then its
// kind throws AssertionError there, as an unknown kind does.

// PostQuery secondary constructor (app.owner.Owner is in no file)
    constructor(id: String, owner: Owner, kind: Int) : this(id, kind)

// PostQuery.invoke, kind 2
            2 -> {
                // The unchecked cast throws ClassCastException when the caller passes anything
                // other than a SemanticsPropertyReceiver, so every semantics kind must be paired
                // with a semantics receiver as its input.
                val semantics = input as SemanticsPropertyReceiver
                c3.y_2.f(semantics, 1)
                c3.y_2.g(semantics, id)
                // Yielding Unit gives every semantics kind the same result type in the when
                // expression, whatever the calls above return.
                Unit
            }

// PostQuery.invoke, kind 3
            3 -> {
                val semantics = input as SemanticsPropertyReceiver
                // Unlike kinds 2, 6, 7 and 13, this kind stores the id directly under the key
                // c3.w_2.K through the receiver's set operator.
                semantics[c3.w_2.K] = id
                Unit
            }

// PostQuery.invoke, kind 6
            6 -> {
                c3.y_2.e(input as SemanticsPropertyReceiver, id)
                Unit
            }

// PostQuery.invoke, kind 7
            7 -> {
                c3.y_2.g(input as SemanticsPropertyReceiver, id)
                Unit
            }

// PostQuery.invoke, kind 13
            13 -> {
                c3.y_2.e(input as SemanticsPropertyReceiver, id)
                Unit
            }

// PostQuery.invoke, kind 15
            15 -> loadTags(input as SQLiteConnection)

// PostQuery.invoke, kind 16
            16 -> loadTags2(input as SQLiteConnection)

// PostQuery.invoke, kind 18
            18 -> (input as KeyedItem).key == id

// PostQuery.invoke, kind 27
            27 -> choose(input as String)

// PostQuery.invoke, the default (`else ->`, every kind outside 0 to 28)
            else -> {
                // This branch catches every kind not matched above, so a wrong kind whose input is
                // not a semantics receiver fails here with ClassCastException.
                val semantics = input as SemanticsPropertyReceiver
                c3.y_2.h(semantics, 0)
                c3.y_2.e(semantics, id)
                c3.y_2.l(semantics, 1.0f)
                Unit
            }

// PostQuery member loadTags
    fun loadTags(db: SQLiteConnection): List<TagEntity> {
        // The id is bound to the placeholder, which SQLite numbers from 1, rather than being
        // spliced into the SQL text.
        val query = "SELECT * FROM tags WHERE tags.profile_id = ?"
        val statement = db.prepare(query)
        try {
            statement.bindText(1, id)
            // Each column index is looked up by name once, before any row is read. A missing
            // column makes getColumnIndexOrThrow throw, so a schema change fails before any row is
            // read.
            val id2 = getColumnIndexOrThrow(statement, "internal_id")
            val id3 = getColumnIndexOrThrow(statement, "id")
            val id4 = getColumnIndexOrThrow(statement, "profile_id")
            val id5 = getColumnIndexOrThrow(statement, "tag_group")
            val id6 = getColumnIndexOrThrow(statement, "tag_name")
            val id7 = getColumnIndexOrThrow(statement, "display_name")
            val id8 = getColumnIndexOrThrow(statement, "image_url")
            val id9 = getColumnIndexOrThrow(statement, "thumbnail_image_url")
            val id10 = getColumnIndexOrThrow(statement, "followable")
            val id11 = getColumnIndexOrThrow(statement, "following")
            val id12 = getColumnIndexOrThrow(statement, "sort_key")
            val id13 = getColumnIndexOrThrow(statement, "last_publish_date")
            val result = mutableListOf<TagEntity>()
            // step returns true for each available row, so a profile with no tags yields an empty
            // list.
            while (statement.step()) {
                // Long.toInt keeps only the low 32 bits, so a stored value of 4294967297 becomes
                // 1.
                val _tmpInternalId = statement.getLong(id2).toInt()
                val _tmpId = statement.getLong(id3).toInt()
                val _tmpProfileId = statement.getText(id4)
                // isNull is checked before reading, so a NULL tag_group stays null and is never
                // read as a number.
                val _tmpTagGroup = if (statement.isNull(id5)) null else statement.getLong(id5).toInt()
                val _tmpTagName = statement.getText(id6)
                val _tmpDisplayName = statement.getText(id7)
                val _tmpImageUrl = if (statement.isNull(id8)) null else statement.getText(id8)
                val _tmpThumbnailImageUrl = if (statement.isNull(id9)) null else statement.getText(id9)
                val _tmpFollowable =
                    if (statement.isNull(id10)) {
                        null
                    } else {
                        // Any nonzero integer counts as true: 0 gives false, while 1 or 2 give
                        // true. A NULL gives null, so the flag has three states.
                        statement.getLong(id10).toInt() != 0
                    }
                val _tmpFollowing =
                    if (statement.isNull(id11)) {
                        null
                    } else {
                        statement.getLong(id11).toInt() != 0
                    }
                val _tmpSortKey = statement.getText(id12)
                val _tmpLastPublishDate =
                    if (statement.isNull(id13)) {
                        null
                    } else {
                        statement.getLong(id13)
                    }
                // A Date is built only when last_publish_date is present; otherwise null is passed
                // on.
                val _tmp =
                    if (_tmpLastPublishDate == null) {
                        null
                    } else {
                        Date(_tmpLastPublishDate)
                    }
                // The arguments are passed by position, so their order must match the parameter
                // order of TagEntity's constructor.
                val _item =
                    TagEntity(
                        _tmpInternalId,
                        _tmpId,
                        _tmpProfileId,
                        _tmpTagGroup,
                        _tmpTagName,
                        _tmpDisplayName,
                        _tmpImageUrl,
                        _tmpThumbnailImageUrl,
                        _tmpFollowable,
                        _tmpFollowing,
                        _tmpSortKey,
                        _tmp,
                    )
                result.add(_item)
            }
            // The return value is computed before the finally block runs. The statement is
            // therefore closed after a successful read and also when any call above throws.
            return result
        } finally {
            statement.close()
        }
    }


// PostQuery member loadTags2
    fun loadTags2(db: SQLiteConnection): List<TagEntity> {
        // loadTags2 runs the same query and the same mapping as loadTags. A change to one must be
        // made in the other as well, or kinds 15 and 16 will return different results.
        val query = "SELECT * FROM tags WHERE tags.profile_id = ?"
        val statement = db.prepare(query)
        try {
            statement.bindText(1, id)
            val id2 = getColumnIndexOrThrow(statement, "internal_id")
            val id3 = getColumnIndexOrThrow(statement, "id")
            val id4 = getColumnIndexOrThrow(statement, "profile_id")
            val id5 = getColumnIndexOrThrow(statement, "tag_group")
            val id6 = getColumnIndexOrThrow(statement, "tag_name")
            val id7 = getColumnIndexOrThrow(statement, "display_name")
            val id8 = getColumnIndexOrThrow(statement, "image_url")
            val id9 = getColumnIndexOrThrow(statement, "thumbnail_image_url")
            val id10 = getColumnIndexOrThrow(statement, "followable")
            val id11 = getColumnIndexOrThrow(statement, "following")
            val id12 = getColumnIndexOrThrow(statement, "sort_key")
            val id13 = getColumnIndexOrThrow(statement, "last_publish_date")
            val result = mutableListOf<TagEntity>()
            while (statement.step()) {
                val _tmpInternalId = statement.getLong(id2).toInt()
                val _tmpId = statement.getLong(id3).toInt()
                val _tmpProfileId = statement.getText(id4)
                val _tmpTagGroup = if (statement.isNull(id5)) null else statement.getLong(id5).toInt()
                val _tmpTagName = statement.getText(id6)
                val _tmpDisplayName = statement.getText(id7)
                val _tmpImageUrl = if (statement.isNull(id8)) null else statement.getText(id8)
                val _tmpThumbnailImageUrl = if (statement.isNull(id9)) null else statement.getText(id9)
                val _tmpFollowable =
                    if (statement.isNull(id10)) {
                        null
                    } else {
                        statement.getLong(id10).toInt() != 0
                    }
                val _tmpFollowing =
                    if (statement.isNull(id11)) {
                        null
                    } else {
                        statement.getLong(id11).toInt() != 0
                    }
                val _tmpSortKey = statement.getText(id12)
                val _tmpLastPublishDate =
                    if (statement.isNull(id13)) {
                        null
                    } else {
                        statement.getLong(id13)
                    }
                val _tmp =
                    if (_tmpLastPublishDate == null) {
                        null
                    } else {
                        Date(_tmpLastPublishDate)
                    }
                val _item =
                    TagEntity(
                        _tmpInternalId,
                        _tmpId,
                        _tmpProfileId,
                        _tmpTagGroup,
                        _tmpTagName,
                        _tmpDisplayName,
                        _tmpImageUrl,
                        _tmpThumbnailImageUrl,
                        _tmpFollowable,
                        _tmpFollowing,
                        _tmpSortKey,
                        _tmp,
                    )
                result.add(_item)
            }
            return result
        } finally {
            statement.close()
        }
    }


// PostQuery member choose
    fun choose(alternate: String): Any {
        // For a blank alternate, made only of whitespace, the longer of the two strings wins, and
        // alternate wins a tie. For example, alternate "  " against id "abc" gives "abc", and "
        // " against "ab" gives "    ".
        if (alternate.isBlank()) {
            return if (alternate.length < id.length) id else alternate
        } else {
            return TextUtils.combine(id, alternate)
        }
    }

