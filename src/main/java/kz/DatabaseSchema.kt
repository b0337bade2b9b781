/*
 * Describes each Room database's tables as plain data and turns that data into SQL and Room
 * metadata. A Table builds its CREATE statement from its columns, and the same column text serves
 * the migration's ADD COLUMN statements. tableInfo gives the expected shape that the open delegate
 * compares with the file. The identity hash comes from all CREATE statements in list order, so the
 * two schemas in the companion fix both what is created and the hash written into
 * room_master_table.
 */
package kz

import androidx.room.util.TableInfo

/**
 * The tables of one Room database as its entities declare them: what the open delegate creates and
 * validates, and what a migration step brings an older file up to.
 */
class DatabaseSchema(val version: Int, val tables: List<Table>) {

    /**
     * The SQL type is written as given (TEXT, INTEGER or REAL here). A column is nullable unless
     * notNull is set, and notNull becomes both the NOT NULL clause and the notNull flag in
     * tableInfo.
     */
    class Column(val name: String, val type: String, val notNull: Boolean = false)

    /** [primaryKey] lists the key columns in order; [autoGenerate] makes a single INTEGER key AUTOINCREMENT. */
    class Table(val name: String, val primaryKey: List<String>, val autoGenerate: Boolean, val columns: List<Column>) {

        /**
         * Builds one column's definition, used inside createSql and after ADD COLUMN in
         * SchemaMigration. Example: in birthdays (key [id], autoGenerate) integer("id", true)
         * gives `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, while text("profile_id", true)
         * gives `profile_id` TEXT NOT NULL.
         */
        fun columnSql(column: Column): String = buildString {
            append('`').append(column.name).append("` ").append(column.type)
            // The inline key is written only when the key is exactly this one column. A table with
            // a composite key or without autoGenerate gets its key from the table-level clause in
            // createSql instead.
            if (autoGenerate && primaryKey == listOf(column.name)) append(" PRIMARY KEY AUTOINCREMENT")
            if (column.notNull) append(" NOT NULL")
        }

        /**
         * Example for profiles (not autoGenerate): CREATE TABLE IF NOT EXISTS `profiles` (`id`
         * TEXT NOT NULL, `name` TEXT, ..., PRIMARY KEY(`id`)). IF NOT EXISTS makes running it
         * against a file that already has the table do nothing. The text also feeds identityHash,
         * so any change here changes the hash.
         */
        val createSql: String
            get() = buildString {
                append("CREATE TABLE IF NOT EXISTS `").append(name).append("` (")
                append(columns.joinToString(", ") { columnSql(it) })
                // Skipped for autoGenerate tables because columnSql has already put PRIMARY KEY on
                // the key column, and SQLite rejects a table with two primary key definitions.
                if (!autoGenerate) append(", PRIMARY KEY(").append(primaryKey.joinToString(", ") { "`$it`" }).append(')')
                append(')')
            }

        /**
         * Builds the shape that is compared with what TableInfo.read finds in the file. A key
         * column's pk position is its index in primaryKey plus one. With key [internal_id], that
         * column gets 1 and every other column gets 0, because indexOf returns -1. No foreign keys
         * or indices are declared.
         */
        fun tableInfo(): TableInfo = TableInfo(
            name,
            columns.associate { column ->
                column.name to TableInfo.Column(column.name, column.type, column.notNull, primaryKey.indexOf(column.name) + 1, null, TableInfo.CREATED_FROM_ENTITY)
            },
            emptySet(),
            emptySet()
        )
    }

    /** Room's identity hash stands for the schema: here the MD5 of the CREATE statements. */
    val identityHash: String by lazy {
        // The MD5 is taken over every createSql joined by newlines in table order, so reordering
        // tables or touching any column changes the hash. %02x prints each of the 16 digest bytes
        // as two lowercase hex digits (a byte of -1 prints as ff), giving 32 characters. lazy
        // computes it once per schema.
        val digest = java.security.MessageDigest.getInstance("MD5").digest(tables.joinToString("\n") { it.createSql }.toByteArray())
        digest.joinToString("") { "%02x".format(it) }
    }

    companion object {
        /**
         * The text, integer and real helpers differ only in SQL type, and each gives a nullable
         * column unless notNull is passed as true.
         */
        private fun text(name: String, notNull: Boolean = false) = Column(name, "TEXT", notNull)
        private fun integer(name: String, notNull: Boolean = false) = Column(name, "INTEGER", notNull)
        private fun real(name: String, notNull: Boolean = false) = Column(name, "REAL", notNull)
        /**
         * The four rectangle corner coordinates as nullable REAL columns, appended to
         * achievements. requiredBounds below is the NOT NULL variant.
         */
        private fun bounds() = listOf(real("top_left_x"), real("top_left_y"), real("bottom_right_x"), real("bottom_right_y"))

        /** ProfileInformationDatabase, version 12: the tables its invalidation tracker names. */
        val PROFILE_INFORMATION = DatabaseSchema(
            12,
            listOf(
                Table("achievements", listOf("internal_id"), false, listOf(
                    text("internal_id", true), text("profile_id", true), integer("id", true), integer("parent_id"),
                    text("title"), text("description"), text("progress"), text("children"), text("images", true),
                    text("configuration"), integer("achieved_date"), text("rules"), text("type", true),
                    text("notification_text")
                ) + bounds()),
                Table("customization", listOf("internal_id"), true, listOf(
                    integer("internal_id", true), text("id"), text("image_url"), text("name"), text("dominant_color"),
                    text("primary_accents"), text("secondary_accents"), text("tertiary_accents"),
                    text("primary_neutrals"), text("secondary_meutrals"), text("theme"), text("profile_id", true)
                )),
                Table("birthdays", listOf("id"), true, listOf(
                    integer("id", true), integer("birthday_popup_last_seen"), text("birthday_confetti_last_post_text"),
                    text("profile_id", true)
                )),
                Table("events", listOf("id"), true, listOf(
                    integer("id", true), text("target_id", true), text("target_type", true), integer("target_duration"),
                    integer("created_at", true), text("profile_id", true)
                )),
                Table("profiles", listOf("id"), false, listOf(
                    text("id", true), text("name"), text("date_of_birth"), text("avatar_id"), text("avatar_name"),
                    text("avatar_url"), text("club_pass_member_id"), text("club_pass_qr_code"),
                    text("club_pass_front_resource"), text("club_pass_back_resource"), text("club_pass_member_since")
                )),
                Table("post_saved_data", listOf("id"), true, listOf(
                    integer("id", true), text("post_id", true), text("data", true), integer("type", true),
                    text("profile_id", true)
                )),
                Table("reading_progress", listOf("id"), true, listOf(
                    integer("id", true), text("comic_id", true), real("progress", true), text("profile_id", true)
                )),
                Table("tags", listOf("internal_id"), true, listOf(
                    integer("internal_id", true), integer("id", true), text("profile_id", true), integer("tag_group"),
                    text("tag_name", true), text("display_name", true), text("image_url"), text("thumbnail_image_url"),
                    integer("followable"), integer("following"), text("sort_key", true), integer("last_publish_date")
                ))
            )
        )

        /** DownloadsDatabase, version 9: the tables its invalidation tracker names. */
        val DOWNLOADS = DatabaseSchema(
            9,
            listOf(
                Table("editions", listOf("id"), false, listOf(
                    text("id", true), text("thumbnail_url", true), integer("total_media_size", true), text("title", true),
                    text("subtitle", true), text("description", true), integer("timestamp", true), integer("interactive", true),
                    text("cover_id", true), text("cover_comic_info_id", true), text("cover_media_package_id", true),
                    text("cover_media_package_url", true), text("cover_image_file_path", true), integer("cover_is_end_node", true)
                )),
                Table("comics", listOf("id"), false, listOf(
                    text("id", true), text("thumbnail_url", true), integer("total_media_size", true), text("title", true),
                    text("subtitle", true), text("description", true), text("edition_info_id"),
                    integer("is_downloaded_separately", true), integer("timestamp", true), integer("interactive", true)
                )),
                Table("pages", listOf("id"), false, listOf(
                    text("id", true), text("comic_info_id", true), text("media_package_id", true),
                    text("media_package_url", true), text("image_file_path", true), integer("is_end_node", true)
                )),
                Table("panels", listOf("id"), false, listOf(
                    text("id", true), text("page_info_id", true), text("image_file_path", true)
                ) + requiredBounds()),
                interactions("comic_interactions", "comic_id"),
                interactions("edition_interactions", "edition_id"),
                choices("comic_interaction_choices"),
                choices("edition_interaction_choices"),
                interactionPages("comic_interaction_pages"),
                interactionPages("edition_interaction_pages"),
                clickAreas("comic_click_areas", "comic_id"),
                clickAreas("edition_click_areas", "edition_id"),
                clickAreaMetadata("comic_click_area_metadata"),
                clickAreaMetadata("edition_click_area_metadata"),
                discoverItems("comic_discover_items", "comic_id"),
                discoverItems("edition_discover_items", "edition_id"),
                Table("posts", listOf("id"), false, listOf(
                    text("id", true), text("title", true), text("code"), text("category"), text("extra"),
                    integer("timestamp", true), text("question"), text("palette")
                )),
                Table("post_images", listOf("id"), true, listOf(
                    integer("id", true), text("post_id", true), integer("image_id", true), text("image_file_path", true),
                    text("position", true), text("tags", true), integer("width", true), integer("height", true)
                )),
                Table("post_click_areas", listOf("id"), true, listOf(
                    integer("id", true), text("post_id", true), text("content_type", true), text("title"),
                    text("objective_id"), text("content"), text("name"), text("tags")
                ) + requiredBounds()),
                Table("post_click_areas_decisions", listOf("id"), true, listOf(
                    integer("id", true), integer("click_area_id", true), text("destination", true), text("direction", true)
                )),
                Table("post_objectives", listOf("id"), false, listOf(
                    text("id", true), text("post_id", true), text("title", true), integer("location_x"),
                    integer("location_y"), text("direction")
                )),
                Table("post_answers", listOf("id"), true, listOf(
                    integer("id", true), text("post_id", true), text("text", true), integer("is_correct", true)
                ))
            )
        )

        /**
         * The same four corner columns as bounds but NOT NULL, appended to panels,
         * post_click_areas, the interaction choice tables and the click area metadata tables.
         */
        private fun requiredBounds() = listOf(real("top_left_x", true), real("top_left_y", true), real("bottom_right_x", true), real("bottom_right_y", true))

        /**
         * Shared by the comic and edition tables, which differ only in table name and owner column
         * (comic_id or edition_id). The key id is an autoincrementing INTEGER in each.
         */
        private fun interactions(name: String, owner: String) = Table(name, listOf("id"), true, listOf(
            integer("id", true), text("interaction_id", true), text(owner, true), integer("is_main_node", true), integer("is_end_node", true)
        ))

        /**
         * The comic and edition choice tables share one column list; only the name differs, and
         * every choice carries the required corner bounds.
         */
        private fun choices(name: String) = Table(name, listOf("id"), true, listOf(
            integer("id", true), integer("interaction_id", true), text("target_node", true), text("description", true),
            text("panel_id"), text("type", true), text("required_achievements")
        ) + requiredBounds())

        /**
         * Links an interaction to its pages. The comic and edition tables are identical apart from
         * the name.
         */
        private fun interactionPages(name: String) = Table(name, listOf("id"), true, listOf(
            integer("id", true), integer("interaction_id", true), text("page_id", true)
        ))

        /**
         * The owner column is named from owner, so comic_click_areas gets comic_id and
         * edition_click_areas gets edition_id.
         */
        private fun clickAreas(name: String, owner: String) = Table(name, listOf("id"), true, listOf(
            integer("id", true), text(owner, true), text("page_id", true)
        ))

        /**
         * Metadata rows point to a click area through click_area_id. The popup fields,
         * required_achievements and linked_achievement stay nullable.
         */
        private fun clickAreaMetadata(name: String) = Table(name, listOf("id"), true, listOf(
            integer("id", true), integer("click_area_id", true), text("panel_id", true), text("content", true),
            integer("is_hidden", true), text("type", true), text("popup_title"), text("popup_image"),
            text("required_achievements"), integer("linked_achievement")
        ) + requiredBounds())

        /**
         * page and panel are nullable, while widget_id and the owner column are required.
         */
        private fun discoverItems(name: String, owner: String) = Table(name, listOf("id"), true, listOf(
            integer("id", true), text(owner, true), text("page"), text("panel"), text("widget_id", true)
        ))
    }
}
