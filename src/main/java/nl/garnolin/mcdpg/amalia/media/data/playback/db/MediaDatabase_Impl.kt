/*
 * Concrete Room database behind MediaDatabase. It builds the SQLite open helper around
 * MediaOpenDelegate, observes the HistoryItem and HistoryItemPosition tables for changes, and
 * creates each DAO lazily, passing this database to its constructor. No type converters,
 * auto-migration specs or auto-migrations are declared.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import mediadao.HistoryDao
import mediadao.HistoryPositionDao
import mediaopenhelper.MediaOpenDelegate

@Suppress("ClassName")
internal class MediaDatabase_Impl : MediaDatabase() {
    /**
     * Default lazy is synchronized, so there is one HistoryDao per database instance even if the
     * first calls race. The same holds for the position DAO below.
     */
    private val _historyDao: Lazy<HistoryDao> = lazy {
        HistoryDao(this)
    }
    private val _historyPositionDao: Lazy<HistoryPositionDao> = lazy {
        HistoryPositionDao(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Identity hash and legacy hash of the schema
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, MediaOpenDelegate(this),
        "87d67216c3e10badd96c78a480a99294", "a2d6e1893e9e15380821ff41b58588a8")
        // The database file name comes from config.name, and the callback runs the delegate's
        // create, open and migration steps.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).callback(_openCallback).name(config.name).build()
        // The !! throws a NullPointerException if the configuration carries no open-helper
        // factory.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because no table has a shadow table and no view depends on these
        // tables, so only the two named tables are tracked.
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryItem", "HistoryItemPosition")
    }

    /**
     * Room's runtime asks each database for this: it empties both tables in one transaction.
     */
    public override fun clearAllTables() {
        // Throws when called on the main thread, unless the database allows main-thread queries.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // Both DELETEs share one transaction. If the second fails, setTransactionSuccessful is
            // never reached, and endTransaction in finally rolls back the first.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `HistoryItem`")
            _db.execSQL("DELETE FROM `HistoryItemPosition`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        // An empty list means the DAO needs no type converter.
        _typeConvertersMap.put(HistoryDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(HistoryPositionDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * The schema declares no auto-migrations, so the set here and the list below stay empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
        return _autoMigrations
    }

    public override fun getHistoryDao(): HistoryDao = _historyDao.value

    public override fun getHistoryPositionDao(): HistoryPositionDao = _historyPositionDao.value
}
