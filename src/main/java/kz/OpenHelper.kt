/*
 * Serves as Room's open delegate for both app databases, with the schema picked by the database's
 * class. The schema's version and identity hash go to RoomOpenDelegate, with the same hash passed
 * as both hash arguments. Creating tables writes that hash, and validation checks each table
 * against the schema's expected TableInfo.
 */
package kz

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import nl.garnolin.donaldduck.data.database.DownloadsDatabase
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase

/**
 * The open delegate of the app's Room databases: creates, drops and validates the tables of the
 * database's schema and runs the database's callbacks.
 */
class OpenHelper(private val database: RoomDatabase, private val schema: DatabaseSchema = schemaOf(database)) :
    RoomOpenDelegate(schema.version, schema.identityHash, schema.identityHash) {

    override fun createAllTables(connection: SQLiteConnection) {
        for (table in schema.tables) connection.execSQL(table.createSql)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash that Room reads on a later open to check that the file
        // matches this schema. INSERT OR REPLACE keeps it a single row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '${schema.identityHash}')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Only the schema's tables are dropped; room_master_table is left in place.
        for (table in schema.tables) connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // RoomDatabase keeps this hook protected for its generated subclasses.
        RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection::class.java)
            .apply { isAccessible = true }
            .invoke(database, connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for (table in schema.tables) {
            val expected = table.tableInfo()
            val found = TableInfo.read(connection, table.name)
            // Tables are checked in schema order, and the first mismatch ends validation with both
            // shapes in the message.
            if (expected != found) {
                return ValidationResult(false, "${table.name}.\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return ValidationResult(true, null)
    }

    companion object {
        /**
         * Used as the constructor's default, so a database of any other class fails with
         * IllegalArgumentException when the delegate is built.
         */
        fun schemaOf(database: RoomDatabase): DatabaseSchema = when (database) {
            is ProfileInformationDatabase -> DatabaseSchema.PROFILE_INFORMATION
            is DownloadsDatabase -> DatabaseSchema.DOWNLOADS
            else -> throw IllegalArgumentException("No schema for ${database::class.java.name}")
        }
    }
}
