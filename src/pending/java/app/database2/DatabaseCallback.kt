/*
 * Declares the lifecycle hooks a database opener calls with a SqliteDatabaseHandle, along with a
 * bit-flag field and a helper that deletes a database file.
 */
package app.database2

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.io.File
import java.io.IOException
import schema.SchemaCheckResult
import sqlite.SqliteDatabaseHandle

abstract class DatabaseCallback(@JvmField var flags: Int) {
    constructor() : this(0)

    abstract fun onCreate(db: SqliteDatabaseHandle)
    abstract fun onOpen(db: SqliteDatabaseHandle)

    @Throws(IOException::class)
    abstract fun onUpgrade(db: SqliteDatabaseHandle, oldVersion: Int, newVersion: Int)

    open fun onConfigure(db: SqliteDatabaseHandle) {}

    abstract fun onCorruption()
    abstract fun validateSchema(db: SqliteDatabaseHandle): SchemaCheckResult

    @Throws(IOException::class)
    abstract fun onDowngrade(db: SqliteDatabaseHandle, oldVersion: Int, newVersion: Int)
    /**
     * Every bit of flag must be set: with flags 6, hasFlag(2) is true, hasFlag(3) is false, and
     * hasFlag(0) is always true.
     */
    open fun hasFlag(flag: Int): Boolean = (flags and flag) == flag

    @Throws(IOException::class)
    abstract fun onPreCreate(db: SqliteDatabaseHandle)
    open fun addFlags(flag: Int) {
        // Bits are only ever added here, never cleared.
        flags = flags or flag
    }

    @Throws(IOException::class)
    abstract fun onPostCreate(db: SqliteDatabaseHandle)
    abstract fun onOpenPrepare(db: SqliteDatabaseHandle)

    companion object {
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            // In-memory names in any letter case, and names that are blank after trimming, are
            // skipped without deleting anything.
            if (fileName.equals(":memory:", ignoreCase = true)) return
            val trimmed = fileName.trim { it <= ' ' }
            if (trimmed.isEmpty()) return
            Log.w("SupportSQLite", "deleting the database file: $fileName")
            try {
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (t: Exception) {
                Log.w("SupportSQLite", "delete failed: ", t)
            }
        }
    }
}
