/*
 * Gives Room a database's schema, picked by kind, as a RoomOpenHelper delegate. createAllTables
 * writes each listed table and the master row holding the identity hash, and dropAllTables removes
 * the listed tables and tells the callbacks a destructive migration happened. onValidateSchema
 * compares each table's expected TableInfo with what the file holds. onOpen hands the opened
 * database to the RoomDatabase and starts its invalidation tracker before the callbacks run. The
 * version, tables and hash all come from kind, and any kind but 0 throws AssertionError.
 */
package database.migration

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The open delegate of a Room database by [kind]: 0 the podcast bookmark database (version 2, whose
 * BookmarkFavouritesMigration added PodcastBookmarkCached.seriesName). Creates, drops and validates
 * the tables of the schema and runs the database's callbacks.
 */
class MigrationCallback(private val database: RoomDatabase, private val kind: Int) :
    RoomOpenHelper.Delegate(versionOf(kind)) {

    /**
     * The last Column number is the column's place in the primary key, 0 for none: mcId is the
     * only key in both tables, and seriesName is the only column that may be null.
     */
    private val tables: List<Table> = when (kind) {
        0 -> listOf(
            Table(
                "PodcastBookmark",
                listOf(Column("mcId", "TEXT", true, 1), Column("timestampAdded", "INTEGER", true, 0)),
            ),
            Table(
                "PodcastBookmarkCached",
                listOf(
                    Column("mcId", "TEXT", true, 1),
                    Column("title", "TEXT", true, 0),
                    Column("description", "TEXT", true, 0),
                    Column("imageUrl", "TEXT", true, 0),
                    Column("contentAccessCategory", "TEXT", true, 0),
                    Column("duration", "INTEGER", true, 0),
                    Column("episode", "INTEGER", true, 0),
                    Column("season", "INTEGER", true, 0),
                    Column("publicationTimestamp", "INTEGER", true, 0),
                    Column("seriesName", "TEXT", false, 0),
                    Column("episodeType", "TEXT", true, 0),
                    Column("type", "TEXT", true, 0),
                ),
            ),
        )
        else -> throw AssertionError(kind)
    }

    /**
     * createAllTables writes this into row 42 of room_master_table.
     */
    private val identityHash: String = when (kind) {
        0 -> "7d4dbf3608f093403c1c1877fa0f2c83"
        else -> throw AssertionError(kind)
    }

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets this run on a file that already has a table without touching its
        // rows.
        for (table in tables) db.execSQL(table.createSql())
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$identityHash')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only the listed tables are dropped; room_master_table stays.
        for (table in tables) db.execSQL("DROP TABLE IF EXISTS `${table.name}`")
        callbacks().forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        callbacks().forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // RoomDatabase keeps these hooks protected for its generated subclasses.
        RoomDatabase::class.java.getDeclaredField("mDatabase").apply { isAccessible = true }.set(database, db)
        RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SupportSQLiteDatabase::class.java)
            .apply { isAccessible = true }
            .invoke(database, db)
        // The callbacks run last, once the database field is set and the tracker is started.
        callbacks().forEach { it.onOpen(db) }
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes the FTS sync triggers before the migration steps run.
        dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in tables) {
            val expected = table.tableInfo()
            val found = TableInfo.read(db, table.name)
            if (expected != found) {
                // Stops at the first table whose columns differ and reports both descriptions.
                return RoomOpenHelper.ValidationResult(false, "${table.name}.\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun callbacks(): List<RoomDatabase.Callback> =
        RoomDatabase::class.java.getDeclaredField("mCallbacks").apply { isAccessible = true }.get(database)
            as List<RoomDatabase.Callback>? ?: emptyList()

    private class Column(val name: String, val type: String, val notNull: Boolean, val primaryKeyPosition: Int)

    private class Table(val name: String, val columns: List<Column>) {
        // For PodcastBookmark this gives CREATE TABLE IF NOT EXISTS `PodcastBookmark` (`mcId` TEXT
        // NOT NULL, `timestampAdded` INTEGER NOT NULL, PRIMARY KEY(`mcId`)). Key columns are
        // ordered by their key position.
        fun createSql(): String {
            val keys = columns.filter { it.primaryKeyPosition > 0 }.sortedBy { it.primaryKeyPosition }
            val columnSql = columns.joinToString(", ") { "`${it.name}` ${it.type}${if (it.notNull) " NOT NULL" else ""}" }
            return "CREATE TABLE IF NOT EXISTS `$name` ($columnSql, PRIMARY KEY(${keys.joinToString(", ") { "`${it.name}`" }}))"
        }

        fun tableInfo(): TableInfo = TableInfo(
            name,
            columns.associate {
                // Each column has no default value and is marked as created from an entity.
                it.name to TableInfo.Column(it.name, it.type, it.notNull, it.primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)
            },
            emptySet(),
            emptySet(),
        )
    }

    private companion object {
        /**
         * This runs inside the superclass constructor call, so an unknown kind fails before any
         * field is set.
         */
        fun versionOf(kind: Int): Int = when (kind) {
            0 -> 2
            else -> throw AssertionError(kind)
        }
    }
}
