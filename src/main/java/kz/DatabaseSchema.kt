package kz

import androidx.room.util.TableInfo

/**
 * The tables of one Room database as its entities declare them: what the open delegate creates and
 * validates, and what a migration step brings an older file up to.
 */
class DatabaseSchema(val version: Int, val tables: List<Table>) {

    class Column(val name: String, val type: String, val notNull: Boolean = false)

    /** [primaryKey] lists the key columns in order; [autoGenerate] makes a single INTEGER key AUTOINCREMENT. */
    class Table(val name: String, val primaryKey: List<String>, val autoGenerate: Boolean, val columns: List<Column>) {

        fun columnSql(column: Column): String = buildString {
            append('`').append(column.name).append("` ").append(column.type)
            if (autoGenerate && primaryKey == listOf(column.name)) append(" PRIMARY KEY AUTOINCREMENT")
            if (column.notNull) append(" NOT NULL")
        }

        val createSql: String
            get() = buildString {
                append("CREATE TABLE IF NOT EXISTS `").append(name).append("` (")
                append(columns.joinToString(", ") { columnSql(it) })
                if (!autoGenerate) append(", PRIMARY KEY(").append(primaryKey.joinToString(", ") { "`$it`" }).append(')')
                append(')')
            }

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
        val digest = java.security.MessageDigest.getInstance("MD5").digest(tables.joinToString("\n") { it.createSql }.toByteArray())
        digest.joinToString("") { "%02x".format(it) }
    }

    companion object {
        private fun text(name: String, notNull: Boolean = false) = Column(name, "TEXT", notNull)
        private fun integer(name: String, notNull: Boolean = false) = Column(name, "INTEGER", notNull)
        private fun real(name: String, notNull: Boolean = false) = Column(name, "REAL", notNull)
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
    }
}
