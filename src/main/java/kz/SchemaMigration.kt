package kz

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each step brings the file up to [schema]: it creates the tables that are missing and adds the
 * columns that a table lacks.
 */
open class SchemaMigration(startVersion: Int, endVersion: Int, private val schema: DatabaseSchema) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        for (table in schema.tables) {
            val existing = db.query("PRAGMA table_info(`${table.name}`)").use { cursor -> cursor.names() }
            if (existing.isEmpty()) {
                db.execSQL(table.createSql)
                continue
            }
            for (column in table.columns) {
                if (column.name in existing) continue
                // SQLite adds a NOT NULL column only with a default value.
                val default = if (!column.notNull) "" else if (column.type == "TEXT") " DEFAULT ''" else " DEFAULT 0"
                db.execSQL("ALTER TABLE `${table.name}` ADD COLUMN ${table.columnSql(column)}$default")
            }
        }
    }

    private fun Cursor.names(): Set<String> {
        val nameIndex = getColumnIndexOrThrow("name")
        val names = HashSet<String>()
        while (moveToNext()) names.add(getString(nameIndex))
        return names
    }
}
