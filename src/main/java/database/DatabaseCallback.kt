package database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.Logger

/**
 * The callback the component adds to its two Room databases ([kind] 0: DownloadsDatabase, 1:
 * ProfileInformationDatabase). Both are built with fallbackToDestructiveMigration, so a schema step
 * with no migration drops the stored rows: this tells the log when a file is created and when that
 * happens.
 */
class DatabaseCallback(val kind: Int) : RoomDatabase.Callback() {

    private val name: String get() = if (kind == 0) "DownloadsDatabase" else "ProfileInformationDatabase"

    override fun onCreate(db: SupportSQLiteDatabase) {
        Logger.info("$name created at version ${db.version}")
    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        Logger.warn("$name had no migration to version ${db.version}: its tables were dropped and created again")
    }
}
