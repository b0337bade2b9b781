/*
 * Creates, drops, opens and validates the two media history tables for Room's open helper,
 * building every statement and the expected schema from one column map. Each lifecycle hook then
 * forwards to the callbacks registered on the RoomDatabase, which are read from its private field.
 */
package mediaopenhelper

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The open delegate of the media history database, version 1, as MediaDatabase_Impl builds it
 * (schema hash 87d67216c3e10badd96c78a480a99294, the tables HistoryItem and HistoryItemPosition that
 * its invalidation tracker names). Its columns are those its readers query: HistoryItem by `key`
 * (the fields of history.HistoryEntity), HistoryItemPosition by `itemKey`, `isCompleted`,
 * `currentProgressMillis` and `totalDurationMillis`.
 */
class MediaOpenDelegate(private val database: RoomDatabase) : RoomOpenHelper.Delegate(1) {

    /**
     * The order of columns matters. Index 0 becomes the primary key both in createAllTables and in
     * onValidateSchema, so reordering a list changes the key and breaks validation of existing
     * databases.
     */
    private val tables: Map<String, List<Pair<String, String>>> = mapOf(
        "HistoryItem" to listOf(
            "key" to "TEXT", "mediaId" to "TEXT", "sourceType" to "TEXT", "title" to "TEXT",
            "subtitle" to "TEXT", "poster" to "TEXT", "lastModified" to "INTEGER", "isPremium" to "INTEGER",
        ),
        "HistoryItemPosition" to listOf(
            "itemKey" to "TEXT", "isCompleted" to "INTEGER", "currentProgressMillis" to "INTEGER",
            "totalDurationMillis" to "INTEGER",
        ),
    )

    override fun createAllTables(db: SupportSQLiteDatabase) {
        for ((name, columns) in tables) {
            // Every column is declared NOT NULL, for example `key` TEXT NOT NULL. The expected
            // schema in onValidateSchema marks each column notNull to match.
            val columnSql = columns.joinToString(", ") { (column, type) -> "`$column` $type NOT NULL" }
            // This yields PRIMARY KEY(`key`) for HistoryItem and PRIMARY KEY(`itemKey`) for
            // HistoryItemPosition.
            db.execSQL("CREATE TABLE IF NOT EXISTS `$name` ($columnSql, PRIMARY KEY(`${columns[0].first}`))")
        }
        // Room's open helper reads this row on later opens and compares the stored identity hash
        // with the expected one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87d67216c3e10badd96c78a480a99294')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (name in tables.keys) db.execSQL("DROP TABLE IF EXISTS `$name`")
        // The callbacks run after every table is dropped, so they see the emptied database.
        callbacks().forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        callbacks().forEach { it.onCreate(db) }
    }

    /**
     * The open connection is stored in RoomDatabase before its invalidation tracker is initialised
     * on it. Callbacks run last, once the database is usable.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        // RoomDatabase keeps these hooks protected for its generated subclasses.
        RoomDatabase::class.java.getDeclaredField("mDatabase").apply { isAccessible = true }.set(database, db)
        RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SupportSQLiteDatabase::class.java)
            .apply { isAccessible = true }
            .invoke(database, db)
        callbacks().forEach { it.onOpen(db) }
    }

    /**
     * Drops any full-text-search sync triggers before a migration runs.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for ((name, columns) in tables) {
            val expected = TableInfo(
                name,
                columns.withIndex().associate { (position, column) ->
                    column.first to TableInfo.Column(column.first, column.second, true, if (position == 0) 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
                },
                emptySet(),
                emptySet(),
            )
            val found = TableInfo.read(db, name)
            // The first table that differs ends validation, and the message names it and shows
            // both schemas.
            if (expected != found) {
                return RoomOpenHelper.ValidationResult(false, "$name.\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * When the callback field is null, the result is an empty list, so the hooks notify nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun callbacks(): List<RoomDatabase.Callback> =
        RoomDatabase::class.java.getDeclaredField("mCallbacks").apply { isAccessible = true }.get(database)
            as List<RoomDatabase.Callback>? ?: emptyList()
}
