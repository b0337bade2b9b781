/*
 * A PostQuery pairs one string key with an integer selector and, when invoked, runs the action
 * that selector picks. For most kinds the input is a SQLite connection and the action is one
 * prepared statement bound to the key: a delete, a single-row or list load into entity objects, or
 * an EXISTS check. Kinds 4 and 17 instead test a pair or a claim item against the key. The key
 * means something different per kind: a comic id, edition id, profile id, post id or image file
 * path. Each database method follows the same order: prepare, bind the key to parameter 1, resolve
 * column indexes by name, step, then close the statement in a finally block.
 */
package app.comic.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.customization.CustomizationEntity
import app.db.Bounds
import app.feed.model.ClaimBase
import app.feed.model.GiveawayItem
import app.post2.PostAnswerEntity
import app.post2.PostClickAreaEntity
import app.post2.PostImageEntity
import app.post2.PostInfoEntity
import app.post2.PostObjectivesEntity
import app.readingprogress.ReadingProgressEntity
import java.util.Date

/**
 * Function bound to an id; [kind] selects which query, check or semantics action runs.
 */
class PostQuery(
    @JvmField val id: String,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Casts the input to the type the selected kind expects, so a caller passing the wrong type
     * gets a ClassCastException before any SQL runs. The delete kinds yield Unit, the load kinds
     * yield an entity, a list or null, and the check kinds yield a Boolean. Any kind not matched
     * below, such as 2, 3, 6, 7, 13, 15, 16, 18, 27 or anything above 28, reaches the
     * AssertionError, which carries the kind as its message.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> deleteComicInteractions(input as SQLiteConnection)
            1 -> deleteEditionInteractions(input as SQLiteConnection)
            // Kind 4 compares the pair's first element to the key with equals. For example,
            // Pair("abc", x) with id "abc" gives true. A null first element or a non-String first
            // element gives false, and the second element is ignored.
            4 -> (input as Pair<*, *>).first == id
            5 -> loadReadingProgress(input as SQLiteConnection)
            8 -> loadCustomization(input as SQLiteConnection)
            9 -> loadCustomizationWithId(input as SQLiteConnection)
            10 -> loadCustomizationWithId2(input as SQLiteConnection)
            11 -> deleteCustomization(input as SQLiteConnection)
            12 -> loadAnyCustomization(input as SQLiteConnection)
            14 -> deleteTags(input as SQLiteConnection)
            // Kind 17 accepts any ClaimBase but matches only a GiveawayItem whose id equals the
            // key, so every other ClaimBase subtype yields false. A null input fails the cast.
            17 -> {
                val item = input as ClaimBase
                // The is-check smart-casts item, which is what makes reading item.id on the
                // GiveawayItem possible in the same expression.
                item is GiveawayItem && item.id == id
            }
            19 -> loadPost(input as SQLiteConnection)
            20 -> loadObjectives(input as SQLiteConnection)
            21 -> loadImages(input as SQLiteConnection)
            22 -> loadAnswers(input as SQLiteConnection)
            23 -> loadClickAreas(input as SQLiteConnection)
            // Kinds 24, 25 and 28 return a Boolean from an EXISTS query, not an entity.
            24 -> hasPost(input as SQLiteConnection)
            // For kind 25 the key is matched against image_file_path rather than against any id
            // column.
            25 -> hasImageWithPath(input as SQLiteConnection)
            26 -> deletePost(input as SQLiteConnection)
            28 -> hasEdition(input as SQLiteConnection)
            // The semantics kinds, the tag, key and text kinds and the default wait in
            // PostQueryWaiting.kt.
            else -> throw AssertionError(kind)
        }
    }

    /**
     * Removes every comic_interactions row whose comic_id equals the key. If no row matches,
     * nothing changes and no error is raised.
     */
    fun deleteComicInteractions(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM comic_interactions WHERE comic_interactions.comic_id = ?")
        try {
            statement.bindText(1, id)

            // A single step is enough to execute a DELETE, because it produces no rows to iterate;
            // the Boolean that step returns is not used.
            statement.step()
        } finally {
            // Closing in finally releases the prepared statement even when binding or stepping
            // throws, so a failed call does not leave it open on the connection.
            statement.close()
        }
    }

    /**
     * Same pattern as the comic delete, with the key treated as an edition_id in
     * edition_interactions.
     */
    fun deleteEditionInteractions(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM edition_interactions WHERE edition_interactions.edition_id = ?")
        try {
            statement.bindText(1, id)

            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Treats the key as a profile id and returns one entity per matching reading_progress row, in
     * the order SQLite yields them. The query has no ORDER BY, so that order is not fixed. No
     * match gives an empty list, not null.
     */
    fun loadReadingProgress(db: SQLiteConnection): List<ReadingProgressEntity> {
        val query = "SELECT * FROM reading_progress WHERE reading_progress.profile_id = ?"
        val statement = db.prepare(query)
        try {
            statement.bindText(1, id)
            // Indexes are resolved once, before the loop, and reused for every row.
            // getColumnIndexOrThrow throws if the SELECT * result lacks a named column, so a
            // schema mismatch fails here and never produces a half-built entity.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val comicIdIndex = getColumnIndexOrThrow(statement, "comic_id")
            val progressIndex = getColumnIndexOrThrow(statement, "progress")
            val profileIdIndex = getColumnIndexOrThrow(statement, "profile_id")
            val result = mutableListOf<ReadingProgressEntity>()
            while (statement.step()) {
                // The id is read as a 64-bit integer and narrowed to its low 32 bits. For example,
                // 4294967297 becomes 1, so the value is only intact within the Int range.
                val _tmpId = statement.getLong(idIndex).toInt()
                val _tmpComicId = statement.getText(comicIdIndex)
                // SQLite gives progress as a double, which is rounded to the nearest Float. For
                // example, 0.1 becomes roughly 0.100000001.
                val _tmpProgress = statement.getDouble(progressIndex).toFloat()
                val _tmpProfileId = statement.getText(profileIdIndex)
                val _item =
                    ReadingProgressEntity(
                        id = _tmpId,
                        comicId = _tmpComicId,
                        progress = _tmpProgress,
                        profileId = _tmpProfileId,
                    )
                result.add(_item)
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Treats the key as a profile id and looks only at customization rows whose theme is non-null.
     * The result is built from the first row stepped, or is null when none match. Any further
     * matching rows are ignored.
     */
    fun loadCustomization(db: SQLiteConnection): CustomizationEntity? {
        val query = "SELECT * FROM customization WHERE customization.profile_id = ? AND customization.theme IS NOT null"
        val statement = db.prepare(query)
        try {
            val result: CustomizationEntity?
            statement.bindText(1, id)
            val internalIdIndex = getColumnIndexOrThrow(statement, "internal_id")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val imageUrlIndex = getColumnIndexOrThrow(statement, "image_url")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val dominantColorIndex = getColumnIndexOrThrow(statement, "dominant_color")
            val primaryAccentsIndex = getColumnIndexOrThrow(statement, "primary_accents")
            val secondaryAccentsIndex = getColumnIndexOrThrow(statement, "secondary_accents")
            val tertiaryAccentsIndex = getColumnIndexOrThrow(statement, "tertiary_accents")
            val primaryNeutralsIndex = getColumnIndexOrThrow(statement, "primary_neutrals")
            // The lookup name must equal the table's actual column name exactly, or
            // getColumnIndexOrThrow throws on every call.
            val secondaryNeutralsIndex = getColumnIndexOrThrow(statement, "secondary_meutrals")
            val themeIndex = getColumnIndexOrThrow(statement, "theme")
            val profileIdIndex = getColumnIndexOrThrow(statement, "profile_id")
            // A single step reads at most one row. Without an ORDER BY, which row comes first when
            // a profile has several qualifying rows is up to SQLite.
            if (statement.step()) {
                val _tmpInternalId = statement.getLong(internalIdIndex).toInt()
                // isNull is checked before getText so that a SQL NULL becomes Kotlin null; this
                // pattern repeats for every nullable column below.
                val _tmpId = if (statement.isNull(idIndex)) null else statement.getText(idIndex)
                val _tmpImageUrl = if (statement.isNull(imageUrlIndex)) null else statement.getText(imageUrlIndex)
                val _tmpName = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                val _tmpDominantColor = if (statement.isNull(dominantColorIndex)) null else statement.getText(dominantColorIndex)
                val _tmpPrimaryAccents = if (statement.isNull(primaryAccentsIndex)) null else statement.getText(primaryAccentsIndex)
                val _tmpSecondaryAccents = if (statement.isNull(secondaryAccentsIndex)) null else statement.getText(secondaryAccentsIndex)
                val _tmpTertiaryAccents = if (statement.isNull(tertiaryAccentsIndex)) null else statement.getText(tertiaryAccentsIndex)
                val _tmpPrimaryNeutrals = if (statement.isNull(primaryNeutralsIndex)) null else statement.getText(primaryNeutralsIndex)
                val _tmpSecondaryNeutrals = if (statement.isNull(secondaryNeutralsIndex)) null else statement.getText(secondaryNeutralsIndex)
                val _tmpTheme = if (statement.isNull(themeIndex)) null else statement.getText(themeIndex)
                // profile_id is read without a null check. It equals the bound key, because the
                // WHERE clause required that.
                val _tmpProfileId = statement.getText(profileIdIndex)
                // The arguments are positional, so their order must stay aligned with
                // CustomizationEntity's constructor parameters. Swapping two adjacent text
                // arguments would still compile and silently mix up the fields.
                result =
                    CustomizationEntity(
                        _tmpInternalId,
                        _tmpId,
                        _tmpImageUrl,
                        _tmpName,
                        _tmpDominantColor,
                        _tmpPrimaryAccents,
                        _tmpSecondaryAccents,
                        _tmpTertiaryAccents,
                        _tmpPrimaryNeutrals,
                        _tmpSecondaryNeutrals,
                        _tmpTheme,
                        _tmpProfileId,
                    )
            } else {
                result = null
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Same mapping as loadCustomization, but the filter requires a non-null id instead of a
     * non-null theme. A row with an id and no theme qualifies here but not there.
     */
    fun loadCustomizationWithId(db: SQLiteConnection): CustomizationEntity? {
        val query = "SELECT * FROM customization WHERE customization.profile_id = ? AND customization.id IS NOT null"
        val statement = db.prepare(query)
        try {
            val result: CustomizationEntity?
            statement.bindText(1, id)
            val internalIdIndex = getColumnIndexOrThrow(statement, "internal_id")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val imageUrlIndex = getColumnIndexOrThrow(statement, "image_url")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val dominantColorIndex = getColumnIndexOrThrow(statement, "dominant_color")
            val primaryAccentsIndex = getColumnIndexOrThrow(statement, "primary_accents")
            val secondaryAccentsIndex = getColumnIndexOrThrow(statement, "secondary_accents")
            val tertiaryAccentsIndex = getColumnIndexOrThrow(statement, "tertiary_accents")
            val primaryNeutralsIndex = getColumnIndexOrThrow(statement, "primary_neutrals")
            val secondaryNeutralsIndex = getColumnIndexOrThrow(statement, "secondary_meutrals")
            val themeIndex = getColumnIndexOrThrow(statement, "theme")
            val profileIdIndex = getColumnIndexOrThrow(statement, "profile_id")
            if (statement.step()) {
                val _tmpInternalId = statement.getLong(internalIdIndex).toInt()
                val _tmpId = if (statement.isNull(idIndex)) null else statement.getText(idIndex)
                val _tmpImageUrl = if (statement.isNull(imageUrlIndex)) null else statement.getText(imageUrlIndex)
                val _tmpName = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                val _tmpDominantColor = if (statement.isNull(dominantColorIndex)) null else statement.getText(dominantColorIndex)
                val _tmpPrimaryAccents = if (statement.isNull(primaryAccentsIndex)) null else statement.getText(primaryAccentsIndex)
                val _tmpSecondaryAccents = if (statement.isNull(secondaryAccentsIndex)) null else statement.getText(secondaryAccentsIndex)
                val _tmpTertiaryAccents = if (statement.isNull(tertiaryAccentsIndex)) null else statement.getText(tertiaryAccentsIndex)
                val _tmpPrimaryNeutrals = if (statement.isNull(primaryNeutralsIndex)) null else statement.getText(primaryNeutralsIndex)
                val _tmpSecondaryNeutrals = if (statement.isNull(secondaryNeutralsIndex)) null else statement.getText(secondaryNeutralsIndex)
                val _tmpTheme = if (statement.isNull(themeIndex)) null else statement.getText(themeIndex)
                val _tmpProfileId = statement.getText(profileIdIndex)
                result =
                    CustomizationEntity(
                        _tmpInternalId,
                        _tmpId,
                        _tmpImageUrl,
                        _tmpName,
                        _tmpDominantColor,
                        _tmpPrimaryAccents,
                        _tmpSecondaryAccents,
                        _tmpTertiaryAccents,
                        _tmpPrimaryNeutrals,
                        _tmpSecondaryNeutrals,
                        _tmpTheme,
                        _tmpProfileId,
                    )
            } else {
                result = null
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Runs the same SELECT, filter and mapping as loadCustomizationWithId, so for the same key and
     * data kinds 9 and 10 return equal results.
     */
    fun loadCustomizationWithId2(db: SQLiteConnection): CustomizationEntity? {
        val query = "SELECT * FROM customization WHERE customization.profile_id = ? AND customization.id IS NOT null"
        val statement = db.prepare(query)
        try {
            val result: CustomizationEntity?
            statement.bindText(1, id)
            val internalIdIndex = getColumnIndexOrThrow(statement, "internal_id")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val imageUrlIndex = getColumnIndexOrThrow(statement, "image_url")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val dominantColorIndex = getColumnIndexOrThrow(statement, "dominant_color")
            val primaryAccentsIndex = getColumnIndexOrThrow(statement, "primary_accents")
            val secondaryAccentsIndex = getColumnIndexOrThrow(statement, "secondary_accents")
            val tertiaryAccentsIndex = getColumnIndexOrThrow(statement, "tertiary_accents")
            val primaryNeutralsIndex = getColumnIndexOrThrow(statement, "primary_neutrals")
            val secondaryNeutralsIndex = getColumnIndexOrThrow(statement, "secondary_meutrals")
            val themeIndex = getColumnIndexOrThrow(statement, "theme")
            val profileIdIndex = getColumnIndexOrThrow(statement, "profile_id")
            if (statement.step()) {
                val _tmpInternalId = statement.getLong(internalIdIndex).toInt()
                val _tmpId = if (statement.isNull(idIndex)) null else statement.getText(idIndex)
                val _tmpImageUrl = if (statement.isNull(imageUrlIndex)) null else statement.getText(imageUrlIndex)
                val _tmpName = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                val _tmpDominantColor = if (statement.isNull(dominantColorIndex)) null else statement.getText(dominantColorIndex)
                val _tmpPrimaryAccents = if (statement.isNull(primaryAccentsIndex)) null else statement.getText(primaryAccentsIndex)
                val _tmpSecondaryAccents = if (statement.isNull(secondaryAccentsIndex)) null else statement.getText(secondaryAccentsIndex)
                val _tmpTertiaryAccents = if (statement.isNull(tertiaryAccentsIndex)) null else statement.getText(tertiaryAccentsIndex)
                val _tmpPrimaryNeutrals = if (statement.isNull(primaryNeutralsIndex)) null else statement.getText(primaryNeutralsIndex)
                val _tmpSecondaryNeutrals = if (statement.isNull(secondaryNeutralsIndex)) null else statement.getText(secondaryNeutralsIndex)
                val _tmpTheme = if (statement.isNull(themeIndex)) null else statement.getText(themeIndex)
                val _tmpProfileId = statement.getText(profileIdIndex)
                result =
                    CustomizationEntity(
                        _tmpInternalId,
                        _tmpId,
                        _tmpImageUrl,
                        _tmpName,
                        _tmpDominantColor,
                        _tmpPrimaryAccents,
                        _tmpSecondaryAccents,
                        _tmpTertiaryAccents,
                        _tmpPrimaryNeutrals,
                        _tmpSecondaryNeutrals,
                        _tmpTheme,
                        _tmpProfileId,
                    )
            } else {
                result = null
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Deletes every customization row for the profile, whatever its theme or id. Afterwards all
     * three filtered loaders return null for that key.
     */
    fun deleteCustomization(db: SQLiteConnection) {
        val query = "DELETE FROM customization WHERE customization.profile_id = ?"
        val _stmt = db.prepare(query)
        try {
            // Parameters are 1-based in SQLite, so the single placeholder is index 1.
            val _argIndex = 1
            val _tmpProfileId = id
            _stmt.bindText(_argIndex, _tmpProfileId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Has no filter beyond the profile, so it can return a row that both loadCustomization and
     * loadCustomizationWithId skip, for example one with null theme and null id.
     */
    fun loadAnyCustomization(db: SQLiteConnection): CustomizationEntity? {
        val query = "SELECT * FROM customization WHERE customization.profile_id = ?"
        val statement = db.prepare(query)
        try {
            val result: CustomizationEntity?
            statement.bindText(1, id)
            val internalIdIndex = getColumnIndexOrThrow(statement, "internal_id")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val imageUrlIndex = getColumnIndexOrThrow(statement, "image_url")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val dominantColorIndex = getColumnIndexOrThrow(statement, "dominant_color")
            val primaryAccentsIndex = getColumnIndexOrThrow(statement, "primary_accents")
            val secondaryAccentsIndex = getColumnIndexOrThrow(statement, "secondary_accents")
            val tertiaryAccentsIndex = getColumnIndexOrThrow(statement, "tertiary_accents")
            val primaryNeutralsIndex = getColumnIndexOrThrow(statement, "primary_neutrals")
            val secondaryNeutralsIndex = getColumnIndexOrThrow(statement, "secondary_meutrals")
            val themeIndex = getColumnIndexOrThrow(statement, "theme")
            val profileIdIndex = getColumnIndexOrThrow(statement, "profile_id")
            if (statement.step()) {
                val _tmpInternalId = statement.getLong(internalIdIndex).toInt()
                val _tmpId = if (statement.isNull(idIndex)) null else statement.getText(idIndex)
                val _tmpImageUrl = if (statement.isNull(imageUrlIndex)) null else statement.getText(imageUrlIndex)
                val _tmpName = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                val _tmpDominantColor = if (statement.isNull(dominantColorIndex)) null else statement.getText(dominantColorIndex)
                val _tmpPrimaryAccents = if (statement.isNull(primaryAccentsIndex)) null else statement.getText(primaryAccentsIndex)
                val _tmpSecondaryAccents = if (statement.isNull(secondaryAccentsIndex)) null else statement.getText(secondaryAccentsIndex)
                val _tmpTertiaryAccents = if (statement.isNull(tertiaryAccentsIndex)) null else statement.getText(tertiaryAccentsIndex)
                val _tmpPrimaryNeutrals = if (statement.isNull(primaryNeutralsIndex)) null else statement.getText(primaryNeutralsIndex)
                val _tmpSecondaryNeutrals = if (statement.isNull(secondaryNeutralsIndex)) null else statement.getText(secondaryNeutralsIndex)
                val _tmpTheme = if (statement.isNull(themeIndex)) null else statement.getText(themeIndex)
                val _tmpProfileId = statement.getText(profileIdIndex)
                result =
                    CustomizationEntity(
                        _tmpInternalId,
                        _tmpId,
                        _tmpImageUrl,
                        _tmpName,
                        _tmpDominantColor,
                        _tmpPrimaryAccents,
                        _tmpSecondaryAccents,
                        _tmpTertiaryAccents,
                        _tmpPrimaryNeutrals,
                        _tmpSecondaryNeutrals,
                        _tmpTheme,
                        _tmpProfileId,
                    )
            } else {
                result = null
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Deletes every tags row whose profile_id equals the key. A profile with no tags is a no-op.
     */
    fun deleteTags(db: SQLiteConnection) {
        val query = "DELETE FROM tags WHERE tags.profile_id = ?"
        val statement = db.prepare(query)
        try {
            statement.bindText(1, id)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Treats the key as a post id and maps the first matching posts row, or returns null when
     * there is none.
     */
    fun loadPost(db: SQLiteConnection): PostInfoEntity? {
        val query = "SELECT * FROM posts WHERE id = ?"
        val statement = db.prepare(query)
        try {
            val result: PostInfoEntity?
            statement.bindText(1, id)
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val titleIndex = getColumnIndexOrThrow(statement, "title")
            val codeIndex = getColumnIndexOrThrow(statement, "code")
            val categoryIndex = getColumnIndexOrThrow(statement, "category")
            val extraIndex = getColumnIndexOrThrow(statement, "extra")
            val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
            val questionIndex = getColumnIndexOrThrow(statement, "question")
            val paletteIndex = getColumnIndexOrThrow(statement, "palette")
            if (statement.step()) {
                // id, title and timestamp are read without isNull checks. code, category, extra,
                // question and palette may come back null.
                val _tmpId = statement.getText(idIndex)
                val _tmpTitle = statement.getText(titleIndex)
                val _tmpCode = if (statement.isNull(codeIndex)) null else statement.getText(codeIndex)
                val _tmpCategory = if (statement.isNull(categoryIndex)) null else statement.getText(categoryIndex)
                val _tmpExtra = if (statement.isNull(extraIndex)) null else statement.getText(extraIndex)
                // The timestamp is passed on as the raw Long stored in the column, with no
                // conversion.
                val _tmpTimestamp = statement.getLong(timestampIndex)
                val _tmpQuestion = if (statement.isNull(questionIndex)) null else statement.getText(questionIndex)
                val _tmpPalette = if (statement.isNull(paletteIndex)) null else statement.getText(paletteIndex)
                result = PostInfoEntity(_tmpId, _tmpTitle, _tmpCode, _tmpCategory, _tmpExtra, _tmpTimestamp, _tmpQuestion, _tmpPalette)
            } else {
                result = null
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns every post_objectives row for the post id, or an empty list. The location_x and
     * location_y columns map to the entity's x and y.
     */
    fun loadObjectives(db: SQLiteConnection): List<PostObjectivesEntity> {
        val query = "SELECT * FROM post_objectives WHERE post_id = ?"
        val statement = db.prepare(query)
        try {
            statement.bindText(1, id)
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val postIdIndex = getColumnIndexOrThrow(statement, "post_id")
            val titleIndex = getColumnIndexOrThrow(statement, "title")
            val locationXIndex = getColumnIndexOrThrow(statement, "location_x")
            val locationYIndex = getColumnIndexOrThrow(statement, "location_y")
            val directionIndex = getColumnIndexOrThrow(statement, "direction")
            val result = mutableListOf<PostObjectivesEntity>()
            while (statement.step()) {
                val _tmpId = statement.getText(idIndex)
                val _tmpPostId = statement.getText(postIdIndex)
                val _tmpTitle = statement.getText(titleIndex)
                // A NULL coordinate stays null instead of becoming 0, so callers can tell a
                // missing location from a location at 0.
                val _tmpLocationX = if (statement.isNull(locationXIndex)) null else statement.getLong(locationXIndex).toInt()
                val _tmpLocationY = if (statement.isNull(locationYIndex)) null else statement.getLong(locationYIndex).toInt()
                val _tmpDirection = if (statement.isNull(directionIndex)) null else statement.getText(directionIndex)
                val _item =
                    PostObjectivesEntity(
                        id = _tmpId,
                        postId = _tmpPostId,
                        title = _tmpTitle,
                        x = _tmpLocationX,
                        y = _tmpLocationY,
                        direction = _tmpDirection,
                    )
                result.add(_item)
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns every post_images row for the post id, or an empty list. Every column is read
     * without a null check.
     */
    fun loadImages(db: SQLiteConnection): List<PostImageEntity> {
        val query = "SELECT * FROM post_images WHERE post_id = ?"
        val statement = db.prepare(query)
        try {
            statement.bindText(1, id)
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val postIdIndex = getColumnIndexOrThrow(statement, "post_id")
            val imageIdIndex = getColumnIndexOrThrow(statement, "image_id")
            val imageFilePathIndex = getColumnIndexOrThrow(statement, "image_file_path")
            val positionIndex = getColumnIndexOrThrow(statement, "position")
            val tagsIndex = getColumnIndexOrThrow(statement, "tags")
            val widthIndex = getColumnIndexOrThrow(statement, "width")
            val heightIndex = getColumnIndexOrThrow(statement, "height")
            val result = mutableListOf<PostImageEntity>()
            while (statement.step()) {
                val _tmpId = statement.getLong(idIndex).toInt()
                val _tmpPostId = statement.getText(postIdIndex)
                val _tmpImageId = statement.getLong(imageIdIndex).toInt()
                val _tmpImageFilePath = statement.getText(imageFilePathIndex)
                val _tmpPosition = statement.getText(positionIndex)
                val _tmpTags = statement.getText(tagsIndex)
                // Width and height are narrowed from Long to Int in the same way as the id,
                // keeping only the low 32 bits.
                val _tmpWidth = statement.getLong(widthIndex).toInt()
                val _tmpHeight = statement.getLong(heightIndex).toInt()
                val _item =
                    PostImageEntity(
                        _tmpId,
                        _tmpPostId,
                        _tmpImageId,
                        _tmpImageFilePath,
                        _tmpPosition,
                        _tmpTags,
                        _tmpWidth,
                        _tmpHeight,
                    )
                result.add(_item)
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns every post_answers row for the post id, or an empty list.
     */
    fun loadAnswers(db: SQLiteConnection): List<PostAnswerEntity> {
        val query = "SELECT * FROM post_answers WHERE post_id = ?"
        val statement = db.prepare(query)
        try {
            statement.bindText(1, id)
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val postIdIndex = getColumnIndexOrThrow(statement, "post_id")
            val textIndex = getColumnIndexOrThrow(statement, "text")
            val isCorrectIndex = getColumnIndexOrThrow(statement, "is_correct")
            val result = mutableListOf<PostAnswerEntity>()
            while (statement.step()) {
                val _tmpId = statement.getLong(idIndex).toInt()
                val _tmpPostId = statement.getText(postIdIndex)
                val _tmpText = statement.getText(textIndex)
                // is_correct is stored as an integer, and any non-zero value counts as correct.
                // For example, 1 or 2 gives true, while 0 gives false.
                val _tmpIsCorrect = statement.getLong(isCorrectIndex).toInt() != 0
                val _item =
                    PostAnswerEntity(
                        _tmpId,
                        _tmpPostId,
                        _tmpText,
                        _tmpIsCorrect,
                    )
                result.add(_item)
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns every post_click_areas row for the post id. Each row's four corner columns are
     * folded into one Bounds value. No match gives an empty list.
     */
    fun loadClickAreas(db: SQLiteConnection): List<PostClickAreaEntity> {
        val query = "SELECT * FROM post_click_areas WHERE post_id = ?"
        val statement = db.prepare(query)
        try {
            statement.bindText(1, id)
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val postIdIndex = getColumnIndexOrThrow(statement, "post_id")
            val contentTypeIndex = getColumnIndexOrThrow(statement, "content_type")
            val titleIndex = getColumnIndexOrThrow(statement, "title")
            val objectiveIdIndex = getColumnIndexOrThrow(statement, "objective_id")
            val contentIndex = getColumnIndexOrThrow(statement, "content")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val tagsIndex = getColumnIndexOrThrow(statement, "tags")
            val topLeftXIndex = getColumnIndexOrThrow(statement, "top_left_x")
            val topLeftYIndex = getColumnIndexOrThrow(statement, "top_left_y")
            val bottomRightXIndex = getColumnIndexOrThrow(statement, "bottom_right_x")
            val bottomRightYIndex = getColumnIndexOrThrow(statement, "bottom_right_y")
            val result = mutableListOf<PostClickAreaEntity>()
            while (statement.step()) {
                val _tmpId = statement.getLong(idIndex).toInt()
                val _tmpPostId = statement.getText(postIdIndex)
                val _tmpPostImageContentType = statement.getText(contentTypeIndex)
                // title, objective_id, content, name and tags may be NULL and map to null.
                // content_type is read as non-null text.
                val _tmpPostImageTitle = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                val _tmpObjectiveId = if (statement.isNull(objectiveIdIndex)) null else statement.getText(objectiveIdIndex)
                val _tmpContent = if (statement.isNull(contentIndex)) null else statement.getText(contentIndex)
                val _tmpName = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                val _tmpTags = if (statement.isNull(tagsIndex)) null else statement.getText(tagsIndex)
                // Each corner coordinate is read as a double and rounded to Float, like the
                // progress value earlier.
                val _tmpTopLeftX = statement.getDouble(topLeftXIndex).toFloat()
                val _tmpTopLeftY = statement.getDouble(topLeftYIndex).toFloat()
                val _tmpBottomRightX = statement.getDouble(bottomRightXIndex).toFloat()
                val _tmpBottomRightY = statement.getDouble(bottomRightYIndex).toFloat()
                // A fresh Bounds is built for every row, with top-left and bottom-right taken from
                // the same row.
                val _tmpBounds =
                    Bounds(
                        topLeftX = _tmpTopLeftX,
                        topLeftY = _tmpTopLeftY,
                        bottomRightX = _tmpBottomRightX,
                        bottomRightY = _tmpBottomRightY,
                    )
                val _item =
                    PostClickAreaEntity(
                        id = _tmpId,
                        postId = _tmpPostId,
                        postImageContentType = _tmpPostImageContentType,
                        postImageTitle = _tmpPostImageTitle,
                        objectiveId = _tmpObjectiveId,
                        content = _tmpContent,
                        name = _tmpName,
                        tags = _tmpTags,
                        bounds = _tmpBounds,
                    )
                result.add(_item)
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * The SELECT EXISTS wrapper always returns exactly one row holding 0 or 1. Step therefore
     * normally succeeds, and the else branch yields false only if no row comes back.
     */
    fun hasPost(db: SQLiteConnection): Boolean {
        val query = "SELECT EXISTS(SELECT * FROM posts WHERE id = ?)"
        val statement = db.prepare(query)
        try {
            val result: Boolean
            statement.bindText(1, id)
            if (statement.step()) {
                // 1 becomes true and 0 becomes false; any non-zero value would also read as true.
                val _tmp = statement.getLong(0).toInt()
                result = _tmp != 0
            } else {
                result = false
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Checks whether any post_images row, in any post, has the key as its image_file_path. The
     * check is not limited to one post.
     */
    fun hasImageWithPath(db: SQLiteConnection): Boolean {
        val query = "SELECT EXISTS(SELECT * FROM post_images WHERE image_file_path = ?)"
        val statement = db.prepare(query)
        try {
            val result: Boolean
            statement.bindText(1, id)
            if (statement.step()) {
                val _tmp = statement.getLong(0).toInt()
                result = _tmp != 0
            } else {
                result = false
            }
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * Removes the posts row whose id equals the key. This statement touches only the posts table
     * and does not itself delete rows in post_objectives, post_images, post_answers or
     * post_click_areas.
     */
    fun deletePost(db: SQLiteConnection) {
        val query = "DELETE FROM posts WHERE id = ?"
        val statement = db.prepare(query)
        try {
            statement.bindText(1, id)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Same EXISTS check as hasPost, run against editions. The if-expression is returned directly,
     * with false when no row is stepped.
     */
    fun hasEdition(connection: SQLiteConnection): Boolean {
        val query = "SELECT EXISTS(SELECT * FROM editions WHERE id = ?)"
        val statement = connection.prepare(query)
        try {
            statement.bindText(1, id)
            return if (statement.step()) {
                statement.getLong(0).toInt() != 0
            } else {
                false
            }
        } finally {
            statement.close()
        }
    }
}
