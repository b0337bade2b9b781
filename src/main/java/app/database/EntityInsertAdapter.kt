/*
 * Chooses, by one table index, both the SQL insert text for one of eighteen tables and the code
 * that copies an entity's fields into that statement's parameters. Room prepares the text that
 * createQuery returns and then calls bind for each entity, so the order of bind calls in each
 * branch must match the column list of the SQL string with the same index. Indexes 0 to 16 each
 * name one table and entity type, and every other index falls through to the saved-post table.
 * Null fields go in as SQL NULL, booleans as 1 or 0, and dates as millisecond times.
 */
package app.database

import app.birthdays.BirthdaysEntity
import app.comic.store.ComicClickAreaEntity
import app.comic.store.ComicClickAreaMetadataEntity
import app.comic.store.ComicDiscoverEntity
import app.comic.store.ComicInteractionDecisionEntity
import app.comic.store.ComicInteractionInfoEntity
import app.comic.store.ComicInteractionPageEntity
import app.comic.store.EditionClickAreaMetadataEntity
import app.comic.store.EditionClickAreasEntity
import app.comic.store.EditionDiscoverEntity
import app.comic.store.EditionInteractionDecisionEntity
import app.comic.store.EditionInteractionInfoEntity
import app.comic.store.EditionInteractionPageEntity
import androidx.room.EntityInsertAdapter as RoomEntityInsertAdapter
import androidx.work.impl.model.WorkName
import app.readingprogress.ReadingProgressEntity
import androidx.sqlite.SQLiteStatement
import app.tags2.TagsEntity
import data.postsaved.PostSavedDataEntity

/**
 * tableIndex is fixed for the adapter's lifetime and is never range-checked. An entity whose type
 * does not match the index fails the cast at the top of its branch with a ClassCastException
 * before anything is bound.
 */
class EntityInsertAdapter(
    val tableIndex: Int,
) : RoomEntityInsertAdapter<Any?>() {

    constructor(tableIndex: Int, owner: Any?) : this(tableIndex)

    /**
     * Parameters are numbered from 1. In each branch that binds, slot 1 carries the row key, which
     * the SQL wraps in nullif so that a key of 0 is stored as NULL.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (tableIndex) {
            0 -> {
                entity as EventsEntity
                // The Int id is widened to Long. Trace: id 0 reaches nullif(?, 0) and becomes
                // NULL, while id 42 is stored as 42.
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.targetId)
                statement.bindText(3, entity.targetType)
                // targetDuration is a nullable val of EventsEntity, so after the null test Kotlin
                // smart-casts it and the else branch can bind it directly.
                if (entity.targetDuration == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, entity.targetDuration)
                }
                // createdAt goes in as Date.time, in milliseconds since the epoch. EventQuery
                // rebuilds it with Date(long), so both sides must keep this unit.
                statement.bindLong(5, entity.createdAt.time)
                statement.bindText(6, entity.profileId)
            }
            1 -> {
                // Two of the four birthday fields may be null, while profileId in slot 4 is always
                // bound as text.
                entity as BirthdaysEntity
                statement.bindLong(1, entity.id.toLong())
                if (entity.birthdayPopupLastSeen == null) {
                    statement.bindNull(2)
                } else {
                    // A non-null birthdayPopupLastSeen is widened with toLong and stored as an
                    // integer column value.
                    statement.bindLong(2, entity.birthdayPopupLastSeen.toLong())
                }
                if (entity.birthdayConfettiLastPostText == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.birthdayConfettiLastPostText)
                }
                statement.bindText(4, entity.profileId)
            }
            2 -> {
                // No binding exists for this table; it always fails.
                entity as WorkName
                throw NullPointerException()
            }
            3 -> {
                // Eleven slots, in this order: key, numeric interactionId, targetNode,
                // description, optional panelId, type, optional requiredAchievements, then four
                // corner floats.
                entity as ComicInteractionDecisionEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.interactionId.toLong())
                statement.bindText(3, entity.targetNode)
                statement.bindText(4, entity.description)
                if (entity.panelId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.panelId)
                }
                statement.bindText(6, entity.type)
                if (entity.requiredAchievements == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.requiredAchievements)
                }
                // Slots 8 to 11 hold the click-area corners, in the same order as the
                // columns in the SQL.
                statement.bindFloat(8, entity.clickArea.topLeftX)
                statement.bindFloat(9, entity.clickArea.topLeftY)
                statement.bindFloat(10, entity.clickArea.bottomRightX)
                statement.bindFloat(11, entity.clickArea.bottomRightY)
            }
            // Three slots, the same shape as index 14 but on the edition side: key, interactionId
            // widened to Long, and pageId as text.
            4 -> {
                entity as EditionInteractionPageEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.interactionId.toLong())
                statement.bindText(3, entity.pageId)
            }
            5 -> {
                // This branch mirrors index 3 slot for slot but targets
                // edition_interaction_choices. A column change here also needs the same change in
                // the SQL for index 5.
                entity as EditionInteractionDecisionEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.interactionId.toLong())
                statement.bindText(3, entity.targetNode)
                statement.bindText(4, entity.description)
                if (entity.panelId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.panelId)
                }
                statement.bindText(6, entity.type)
                if (entity.requiredAchievements == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.requiredAchievements)
                }
                // The corners fill slots 8 to 11 in the order top-left x, top-left y, bottom-right
                // x, bottom-right y, matching the last four columns.
                statement.bindFloat(8, entity.clickArea.topLeftX)
                statement.bindFloat(9, entity.clickArea.topLeftY)
                statement.bindFloat(10, entity.clickArea.bottomRightX)
                statement.bindFloat(11, entity.clickArea.bottomRightY)
            }
            6 -> {
                // Here interactionId is bound as text, while the choice and page branches bind a
                // numeric interactionId through toLong.
                entity as ComicInteractionInfoEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.interactionId)
                statement.bindText(3, entity.comicId)
                // Booleans are stored as integers. For example, isMainNode = true binds 1L and
                // false binds 0L, and isEndNode in slot 5 is handled the same way.
                statement.bindLong(4, if (entity.isMainNode) 1L else 0L)
                statement.bindLong(5, if (entity.isEndNode) 1L else 0L)
            }
            7 -> {
                // The edition counterpart of index 6: the same five slots, with editionId in place
                // of comicId.
                entity as EditionInteractionInfoEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.interactionId)
                statement.bindText(3, entity.editionId)
                statement.bindLong(4, if (entity.isMainNode) 1L else 0L)
                statement.bindLong(5, if (entity.isEndNode) 1L else 0L)
            }
            8 -> {
                // Three slots: key, comicId and pageId. Both ids are bound as text without a null
                // check.
                entity as ComicClickAreaEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.comicId)
                statement.bindText(3, entity.pageId)
            }
            9 -> {
                entity as EditionClickAreasEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.editionId)
                statement.bindText(3, entity.pageId)
            }
            10 -> {
                // page and panel are optional and go in as NULL when absent, while widgetId in
                // slot 5 is always bound.
                entity as ComicDiscoverEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.comicId)
                if (entity.page == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.page)
                }
                if (entity.panel == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.panel)
                }
                statement.bindText(5, entity.widgetId)
            }
            11 -> {
                // The edition counterpart of index 10, with editionId in slot 2 and the same
                // optional page and panel.
                entity as EditionDiscoverEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.editionId)
                if (entity.page == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, entity.page)
                }
                if (entity.panel == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.panel)
                }
                statement.bindText(5, entity.widgetId)
            }
            12 -> {
                // Fourteen slots: key, numeric clickAreaId, panelId, content, hidden flag, type,
                // four optional values in slots 7 to 10, and the bounds corners in slots 11 to 14.
                entity as ComicClickAreaMetadataEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.clickAreaId.toLong())
                statement.bindText(3, entity.panelId)
                statement.bindText(4, entity.content)
                // isHidden becomes 1 for true and 0 for false.
                statement.bindLong(5, if (entity.isHidden) 1L else 0L)
                statement.bindText(6, entity.type)
                if (entity.popupTitle == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.popupTitle)
                }
                if (entity.popupImage == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.popupImage)
                }
                if (entity.requiredAchievements == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, entity.requiredAchievements)
                }
                if (entity.linkedAchievement == null) {
                    statement.bindNull(10)
                } else {
                    // linkedAchievement is stored as an integer after toLong, while
                    // requiredAchievements in slot 9 is stored as text.
                    statement.bindLong(10, entity.linkedAchievement.toLong())
                }
                // Slots 11 to 14 take the bounds corners in top-left x, y, then bottom-right x, y
                // order, matching the SQL's last four columns.
                statement.bindFloat(11, entity.bounds.topLeftX)
                statement.bindFloat(12, entity.bounds.topLeftY)
                statement.bindFloat(13, entity.bounds.bottomRightX)
                statement.bindFloat(14, entity.bounds.bottomRightY)
            }
            13 -> {
                // This branch mirrors index 12 slot for slot but writes to
                // edition_click_area_metadata. Both branches and both SQL strings must change
                // together.
                entity as EditionClickAreaMetadataEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.clickAreaId.toLong())
                statement.bindText(3, entity.panelId)
                statement.bindText(4, entity.content)
                statement.bindLong(5, if (entity.isHidden) 1L else 0L)
                statement.bindText(6, entity.type)
                if (entity.popupTitle == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.popupTitle)
                }
                if (entity.popupImage == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.popupImage)
                }
                if (entity.requiredAchievements == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, entity.requiredAchievements)
                }
                if (entity.linkedAchievement == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, entity.linkedAchievement.toLong())
                }
                statement.bindFloat(11, entity.bounds.topLeftX)
                statement.bindFloat(12, entity.bounds.topLeftY)
                statement.bindFloat(13, entity.bounds.bottomRightX)
                statement.bindFloat(14, entity.bounds.bottomRightY)
            }
            14 -> {
                // The comic-side twin of index 4, with the same three slots.
                entity as ComicInteractionPageEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.interactionId.toLong())
                statement.bindText(3, entity.pageId)
            }
            15 -> {
                // progress is bound as a float. EventQuery reads it back with getDouble and
                // narrows it to Float.
                entity as ReadingProgressEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.comicId)
                // The float goes in unchanged, and nothing limits its range.
                statement.bindFloat(3, entity.progress)
                statement.bindText(4, entity.profileId)
            }
            16 -> {
                // Twelve slots. internalId is the key in slot 1, the one wrapped by nullif, while
                // id in slot 2 is a separate value stored as given, including 0.
                entity as TagsEntity
                statement.bindLong(1, entity.internalId.toLong())
                statement.bindLong(2, entity.id.toLong())
                statement.bindText(3, entity.profileId)
                if (entity.group == null) {
                    statement.bindNull(4)
                } else {
                    // A non-null group is widened to Long. A null group becomes NULL in the
                    // tag_group column.
                    statement.bindLong(4, entity.group.toLong())
                }
                statement.bindText(5, entity.name)
                statement.bindText(6, entity.displayName)
                if (entity.imageUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.imageUrl)
                }
                if (entity.thumbnailImageUrl == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.thumbnailImageUrl)
                }
                // followable is a nullable Boolean mapped to 1, 0 or null. Trace: true binds 1L,
                // false binds 0L, and null binds NULL in slot 9.
                if (entity.followable?.let { if (it) 1 else 0 } == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, (entity.followable?.let { if (it) 1 else 0 })!!.toLong())
                }
                if (entity.following?.let { if (it) 1 else 0 } == null) {
                    statement.bindNull(10)
                } else {
                    // following uses the same three-way mapping, into slot 10.
                    statement.bindLong(10, (entity.following?.let { if (it) 1 else 0 })!!.toLong())
                }
                statement.bindText(11, entity.sortKey)
                // A null lastPublishDate stores NULL. Otherwise its millisecond time is stored, in
                // the same unit as created_at for events.
                if (entity.lastPublishDate?.time == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, entity.lastPublishDate.time)
                }
            }
            else -> {
                // Reached for every index outside 0 to 16. For example, both 17 and -1 insert into
                // post_saved_data. type is widened to Long for slot 4.
                entity as PostSavedDataEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.postId)
                statement.bindText(3, entity.data)
                statement.bindLong(4, entity.type.toLong())
                statement.bindText(5, entity.profileId)
            }
        }
    }

    /**
     * Each string has one question mark per bind call in the branch with the same index. Each
     * string also picks the conflict rule for its table: OR IGNORE or OR REPLACE.
     */
    override fun createQuery(): String = when (tableIndex) {
        // OR IGNORE skips a row that would break a constraint such as a duplicate key, so the
        // stored event stays and no error is raised. nullif(?, 0) yields NULL for 0, and SQLite
        // assigns a new rowid when that column is an INTEGER PRIMARY KEY.
        0 -> "INSERT OR IGNORE INTO `events` (`id`,`target_id`,`target_type`,`target_duration`,`created_at`,`profile_id`) VALUES (nullif(?, 0),?,?,?,?,?)"
        1 -> "INSERT OR IGNORE INTO `birthdays` (`id`,`birthday_popup_last_seen`,`birthday_confetti_last_post_text`,`profile_id`) VALUES (nullif(?, 0),?,?,?)"
        2 -> "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)"
        // OR REPLACE deletes any row the new one conflicts with and then inserts it. Writing a
        // choice again with the same nonzero id therefore overwrites the old row.
        3 -> "INSERT OR REPLACE INTO `comic_interaction_choices` (`id`,`interaction_id`,`target_node`,`description`,`panel_id`,`type`,`required_achievements`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `edition_interaction_pages` (`id`,`interaction_id`,`page_id`) VALUES (nullif(?, 0),?,?)"
        5 -> "INSERT OR REPLACE INTO `edition_interaction_choices` (`id`,`interaction_id`,`target_node`,`description`,`panel_id`,`type`,`required_achievements`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `comic_interactions` (`id`,`interaction_id`,`comic_id`,`is_main_node`,`is_end_node`) VALUES (nullif(?, 0),?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `edition_interactions` (`id`,`interaction_id`,`edition_id`,`is_main_node`,`is_end_node`) VALUES (nullif(?, 0),?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `comic_click_areas` (`id`,`comic_id`,`page_id`) VALUES (nullif(?, 0),?,?)"
        9 -> "INSERT OR REPLACE INTO `edition_click_areas` (`id`,`edition_id`,`page_id`) VALUES (nullif(?, 0),?,?)"
        10 -> "INSERT OR REPLACE INTO `comic_discover_items` (`id`,`comic_id`,`page`,`panel`,`widget_id`) VALUES (nullif(?, 0),?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `edition_discover_items` (`id`,`edition_id`,`page`,`panel`,`widget_id`) VALUES (nullif(?, 0),?,?,?,?)"
        12 -> "INSERT OR REPLACE INTO `comic_click_area_metadata` (`id`,`click_area_id`,`panel_id`,`content`,`is_hidden`,`type`,`popup_title`,`popup_image`,`required_achievements`,`linked_achievement`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
        13 -> "INSERT OR REPLACE INTO `edition_click_area_metadata` (`id`,`click_area_id`,`panel_id`,`content`,`is_hidden`,`type`,`popup_title`,`popup_image`,`required_achievements`,`linked_achievement`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
        14 -> "INSERT OR REPLACE INTO `comic_interaction_pages` (`id`,`interaction_id`,`page_id`) VALUES (nullif(?, 0),?,?)"
        // Unlike the comic and edition tables, reading_progress uses OR IGNORE, so a conflicting
        // insert leaves the stored progress unchanged.
        15 -> "INSERT OR IGNORE INTO `reading_progress` (`id`,`comic_id`,`progress`,`profile_id`) VALUES (nullif(?, 0),?,?,?)"
        // Only internal_id passes through nullif. The id column takes its bound value directly.
        16 -> "INSERT OR REPLACE INTO `tags` (`internal_id`,`id`,`profile_id`,`tag_group`,`tag_name`,`display_name`,`image_url`,`thumbnail_image_url`,`followable`,`following`,`sort_key`,`last_publish_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR IGNORE INTO `post_saved_data` (`id`,`post_id`,`data`,`type`,`profile_id`) VALUES (nullif(?, 0),?,?,?,?)"
    }
}
