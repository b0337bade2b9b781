/*
 * Concrete Room database behind DownloadsDatabase: each DAO property hands out one instance, built
 * lazily on first read and bound to this database. Room calls the other overrides while building
 * and opening the database, taking the migration list, the delegate from createOpenDelegate and
 * the invalidation tracker that watches the 22 listed tables. clearAllTables deletes from the same
 * 22 tables, named in the same order as in the tracker.
 */
package nl.garnolin.donaldduck.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.db.ComicRelationDao
import app.comic.store.InteractionRepository
import kz.ActionContinuation
import kz.AuthIntentFactory
import kz.OpenHelper
import app.post2.RepositoryCaches
import app.edition3.EditionRelationLoader
import kotlin.reflect.KClass

class DownloadsDatabase_Impl : DownloadsDatabase() {
  /**
   * Kotlin's default lazy mode synchronizes the first read, so concurrent callers of downloadDao
   * share one ComicRelationDao created with this database.
   */
  private val downloadDaoProvider: Lazy<ComicRelationDao> = lazy {
    ComicRelationDao(this)
  }

  private val editionDaoProvider: Lazy<EditionRelationLoader> = lazy {
    EditionRelationLoader(this)
  }

  private val postDaoProvider: Lazy<InteractionRepository> = lazy {
    InteractionRepository(this)
  }

  private val panelDaoProvider: Lazy<RepositoryCaches> = lazy {
    RepositoryCaches(this)
  }

  /**
   * Returns the migrations Room applies when it opens an older file. Each ActionContinuation names
   * its start and end version, covering 1 to 2 through 4 to 5, then 6 to 7 and 7 to 8, while the
   * two AuthIntentFactory entries take only a previousRoom number.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val migrations = mutableListOf<Migration>()
    migrations.add(ActionContinuation(previousVersion = 1, currentVersion = 2, previousRoom = 0))

    migrations.add(ActionContinuation(previousVersion = 2, currentVersion = 3, previousRoom = 1))

    migrations.add(ActionContinuation(previousVersion = 3, currentVersion = 4, previousRoom = 2))

    migrations.add(ActionContinuation(previousVersion = 4, currentVersion = 5, previousRoom = 3))

    migrations.add(AuthIntentFactory(previousRoom = 0))

    migrations.add(ActionContinuation(previousVersion = 6, currentVersion = 7, previousRoom = 4))

    migrations.add(ActionContinuation(previousVersion = 7, currentVersion = 8, previousRoom = 5))

    migrations.add(AuthIntentFactory(previousRoom = 1))

    return migrations
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // The shadow-table and view maps are empty, so only writes to these tables themselves notify
    // observing queries; a table left out here would leave its observers stale.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "editions", "comics", "pages",
        "panels", "comic_interactions", "edition_interactions", "comic_interaction_choices",
        "edition_interaction_choices", "comic_interaction_pages", "edition_interaction_pages",
        "comic_click_areas", "edition_click_areas", "comic_click_area_metadata",
        "edition_click_area_metadata", "comic_discover_items", "edition_discover_items", "posts",
        "post_images", "post_click_areas", "post_click_areas_decisions", "post_objectives",
        "post_answers")
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    return OpenHelper(this)
  }

  override fun clearAllTables() {
    // The false argument tells Room not to handle foreign keys while it deletes the rows of every
    // listed table.
    super.performClear(false, "editions", "comics", "pages", "panels", "comic_interactions",
        "edition_interactions", "comic_interaction_choices", "edition_interaction_choices",
        "comic_interaction_pages", "edition_interaction_pages", "comic_click_areas", "edition_click_areas",
        "comic_click_area_metadata", "edition_click_area_metadata", "comic_discover_items",
        "edition_discover_items", "posts", "post_images", "post_click_areas", "post_click_areas_decisions",
        "post_objectives", "post_answers")
  }

  /**
   * Empty, so the builder needs no AutoMigrationSpec instance for the migrations above.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Each DAO class maps to an empty list, so none of them requires a type converter to be
   * supplied.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      mutableMapOf<KClass<*>, List<KClass<*>>>().apply {
          put(ComicRelationDao::class, emptyList())
          put(EditionRelationLoader::class, emptyList())
          put(InteractionRepository::class, emptyList())
          put(RepositoryCaches::class, emptyList())
      }

  override val downloadDao: ComicRelationDao
    get() = downloadDaoProvider.value

  override val editionDao: EditionRelationLoader
    get() = editionDaoProvider.value

  override val postDao: InteractionRepository
    get() = postDaoProvider.value

  override val panelDao: RepositoryCaches
    get() = panelDaoProvider.value
}
