/*
 * Implements the bookmark database on Room. It builds the SQLite open helper from the supplied
 * configuration and observes the PodcastBookmark and PodcastBookmarkCached tables for changes. It
 * creates one DAO per query interface on first request, and each accessor returns that same
 * instance on every later call. clearAllTables wipes both tables and then compacts the database
 * file.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import database.migration.MigrationCallback
import app.db.dao.BookmarkDao
import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import app.db.dao.PodcastBookmarkDao
import java.util.Arrays
import java.util.Collections

internal class PodcastBookmarkDatabase_Impl : PodcastBookmarkDatabase() {
    /**
     * Built on first access and reused afterwards, so a DAO that is never requested is never
     * constructed.
     */
    private val _bookmarkDao: Lazy<BookmarkDao> =
        lazy {
            BookmarkDao(this)
        }

    private val _cachedBookmarkDao: Lazy<PodcastBookmarkDao> =
        lazy {
            PodcastBookmarkDao(this)
        }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Room compares these identity hashes with the one stored in the opened file to detect a
        // schema mismatch.
        val _openCallback: RoomOpenHelper =
            RoomOpenHelper(
                config,
                MigrationCallback(this, 0),
                "7d4dbf3608f093403c1c1877fa0f2c83",
                "8d337a8ac794b0a2be9d338982190b64"
            )
        // The factory is force-unwrapped, so a configuration without one throws here. The false
        // flags keep the file out of the no-backup directory and forbid data loss on recovery.
        val _helper: SupportSQLiteOpenHelper =
            config.sqliteOpenHelperFactory!!.create(
                SupportSQLiteOpenHelper.Configuration(
                    config.context,
                    config.name,
                    _openCallback,
                    false,
                    false
                )
            )
        return _helper
    }

    /**
     * No auto-migrations are defined, so the spec map is ignored and the list is empty.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        Arrays.asList(*emptyArray<Migration>())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Both query interfaces share one empty list, meaning neither needs type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        val list: List<Class<*>> = Collections.emptyList()
        _typeConvertersMap.put(BookmarkQueries::class.java, list)
        _typeConvertersMap.put(CachedBookmarkQueries::class.java, list)
        return _typeConvertersMap
    }

    /**
     * With no shadow tables or views, change notifications cover only these two tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(
            this,
            shadowTablesMap,
            _viewTables,
            "PodcastBookmark",
            "PodcastBookmarkCached"
        )
    }

    /**
     * Empties both tables in one transaction, then checkpoints the write-ahead log and, outside a
     * transaction, vacuums the file.
     */
    override fun clearAllTables() {
        // Rejects calls on the main thread unless the database was configured to allow them.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // Both deletes commit together, or neither does.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `PodcastBookmark`")
            _db.execSQL("DELETE FROM `PodcastBookmarkCached`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs after the transaction ends, whether or not it succeeded. The full checkpoint
            // writes the log back into the main file, and the cursor is closed immediately.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun bookmarkDao(): BookmarkQueries = _bookmarkDao.value

    override fun cachedBookmarkDao(): CachedBookmarkQueries = _cachedBookmarkDao.value
}
