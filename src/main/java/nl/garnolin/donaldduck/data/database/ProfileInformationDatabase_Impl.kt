/*
 * Concrete Room database behind ProfileInformationDatabase, on the same pattern as the downloads
 * database: each of its eight DAO properties hands out a single lazily built instance bound to
 * this database. Room reads the migration list, the open delegate and the invalidation tracker
 * while building and opening the database. clearAllTables empties the same eight tables that the
 * tracker watches.
 */
package nl.garnolin.donaldduck.data.database

import app.database.EventStore
import app.database.EventStore_Impl
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.achievement.AchievementDatabase
import app.achievement.AchievementDatabase_Impl
import app.birthdays.ClearAllCaches
import app.birthdays.ClearAllCaches_Impl
import g10.ReadingProgressDao
import g10.ReadingProgressDao_Impl
import app.readingprogress.ConsentDao
import app.readingprogress.ConsentDao_Impl
import app.customization.CacheFileStore
import app.customization.CacheFileStore_Impl
import kz.ActionContinuation
import kz.AuthIntentFactory
import kz.OpenHelper
import app.tags3.SubscriptionDao
import app.tags3.SubscriptionDao_Impl
import data.postsaved.PostSavedDataStore
import kotlin.reflect.KClass

class ProfileInformationDatabase_Impl : ProfileInformationDatabase() {
  /**
   * The first read of profileDao creates a single CacheFileStore_Impl; the default lazy mode
   * synchronizes that read across threads.
   */
  private val profileDaoProvider: Lazy<CacheFileStore> = lazy {
    CacheFileStore_Impl(this)
  }

  private val birthdayDaoProvider: Lazy<SubscriptionDao> = lazy {
    SubscriptionDao_Impl(this)
  }

  private val achievementDaoProvider: Lazy<AchievementDatabase> = lazy {
    AchievementDatabase_Impl(this)
  }

  private val readingProgressDaoProvider: Lazy<ReadingProgressDao> = lazy {
    ReadingProgressDao_Impl(this)
  }

  private val postSavedDataDaoProvider: Lazy<ClearAllCaches> = lazy {
    ClearAllCaches_Impl(this)
  }

  /**
   * Unlike the other providers, this one builds PostSavedDataStore itself rather than a _Impl
   * type.
   */
  private val tagDaoProvider: Lazy<PostSavedDataStore> = lazy {
    PostSavedDataStore(this)
  }

  private val customizationDaoProvider: Lazy<EventStore> = lazy {
    EventStore_Impl(this)
  }

  private val eventDaoProvider: Lazy<ConsentDao> = lazy {
    ConsentDao_Impl(this)
  }

  /**
   * Four steps carry explicit versions: 2 to 3, 3 to 4, 9 to 10 and 10 to 11. The four
   * AuthIntentFactory entries take only previousRoom, with values 2 to 5. The steps 7 to 8, 8 to 9
   * and 11 to 12 are not in this list; they sit in the companion of ProfileInformationDatabase.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val migrations = mutableListOf<Migration>()
    migrations.add(AuthIntentFactory(previousRoom = 2))

    migrations.add(ActionContinuation(previousVersion = 2, currentVersion = 3, previousRoom = 10))

    migrations.add(ActionContinuation(previousVersion = 3, currentVersion = 4, previousRoom = 11))

    migrations.add(AuthIntentFactory(previousRoom = 3))

    migrations.add(AuthIntentFactory(previousRoom = 4))

    migrations.add(AuthIntentFactory(previousRoom = 5))

    migrations.add(ActionContinuation(previousVersion = 9, currentVersion = 10, previousRoom = 12))

    migrations.add(ActionContinuation(previousVersion = 10, currentVersion = 11, previousRoom = 9))

    return migrations
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // The shadow-table and view maps are empty, so observers are invalidated only by writes to
    // these eight tables.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "achievements", "customization",
        "birthdays", "events", "profiles", "post_saved_data", "reading_progress", "tags")
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    return OpenHelper(this)
  }

  override fun clearAllTables() {
    // The false argument tells Room not to handle foreign keys while it deletes the rows of each
    // table.
    super.performClear(false, "achievements", "customization", "birthdays", "events", "profiles",
        "post_saved_data", "reading_progress", "tags")
  }

  /**
   * No AutoMigrationSpec instance has to be passed to the builder.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Every DAO maps to an empty list, so no type converter must be supplied; the map has eight
   * entries, one per DAO.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      mutableMapOf<KClass<*>, List<KClass<*>>>().apply {
          put(CacheFileStore::class, emptyList())
          put(SubscriptionDao::class, emptyList())
          put(AchievementDatabase::class, emptyList())
          put(ReadingProgressDao::class, emptyList())
          put(ClearAllCaches::class, emptyList())
          put(PostSavedDataStore::class, emptyList())
          put(EventStore::class, emptyList())
          put(ConsentDao::class, emptyList())
      }

  override val profileDao: CacheFileStore
    get() = profileDaoProvider.value

  override val birthdayDao: SubscriptionDao
    get() = birthdayDaoProvider.value

  override val achievementDao: AchievementDatabase
    get() = achievementDaoProvider.value

  override val customizationDao: EventStore
    get() = customizationDaoProvider.value

  override val readingProgressDao: ReadingProgressDao
    get() = readingProgressDaoProvider.value

  override val postSavedDataDao: ClearAllCaches
    get() = postSavedDataDaoProvider.value

  override val tagDao: PostSavedDataStore
    get() = tagDaoProvider.value

  override val eventDao: ConsentDao
    get() = eventDaoProvider.value
}
