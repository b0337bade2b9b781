package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.ApiProvider
import dao.FavouritesDao
import javax.annotation.processing.Generated

@Suppress("ktlint:standard:class-naming", "ktlint:standard:class-signature", "DEPRECATION_ERROR")
@Generated(value = ["androidx.room.RoomProcessor"])
internal class FavouritesDatabase_Impl : FavouritesDatabase() {
  private val _favouritesDao: Lazy<FavouritesDao> = lazy {
    ApiProvider(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openHelper: RoomOpenHelper = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Favourites` (`contentId` TEXT NOT NULL, `addedOn` INTEGER NOT NULL, PRIMARY KEY(`contentId`, `addedOn`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd263dc2f5be02a138c07a3faab628de7')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Favourites`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFavourites: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsFavourites.put("contentId", TableInfo.Column("contentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavourites.put("addedOn", TableInfo.Column("addedOn", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavourites: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFavourites: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFavourites: TableInfo = TableInfo("Favourites", _columnsFavourites, _foreignKeysFavourites, _indicesFavourites)
        val _existingFavourites: TableInfo = read(db, "Favourites")
        if (!_infoFavourites.equals(_existingFavourites)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Favourites(nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesEntity).
              | Expected:
              |""".trimMargin() + _infoFavourites + """
              |
              | Found:
              |""".trimMargin() + _existingFavourites)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }
    , "d263dc2f5be02a138c07a3faab628de7", "9d4802243aeb866f880e41530c063054")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>()
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favourites")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Favourites`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(FavouritesDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun favouritesDao(): FavouritesDao = _favouritesDao.value
}
