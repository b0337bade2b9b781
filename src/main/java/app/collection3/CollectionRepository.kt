/*
 * Holds the sources, caches and flows behind the comic and edition collections, and drives their
 * refreshes, favourite changes and offline deletions. Each refresh launches one
 * CollectionRefresher job per collection in scope, replacing any earlier job. Results reach
 * collectionsFlow or editionsFlow through CachedCollectionLoader, which shares mutex and
 * memoryCache. Offline removals delete database rows in one transaction and then delete the
 * matching page folders.
 */
package app.collection3

import app.achievements.AchievementsRepository
import app.cache2.ExpiringCache
import app.collection2.CollectionKind
import app.privovan.result.Loading
import app.privovan.result.Result
import a0.r0_2
import androidx.room.util.performSuspending
import app.db.ComicRelationDao
import app.edition3.EditionRelationLoader
import app.http.OkHttpClientProvider
import app.lazy.TaggedHolder
import app.network.PendingQueueHolder
import app.quarozo.QuaroZoHelper
import app.profile2.ProfileRepository
import storage.BirthdayScheduler
import androidx.sqlite.SQLiteConnection
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import ui.text.ClosableScope

class CollectionRepository(
  val networkSource: QuaroZoHelper,
  val configStore: TaggedHolder,
  val dbHelper: OkHttpClientProvider,
  val syncClient: TaggedHolder,
  val localSource: QuaroZoHelper,
  val stateFlow: Flow<*>,
  val achievementsRepository: AchievementsRepository,
  val memoryCache: ExpiringCache,
  val profileRepository: ProfileRepository,
  val scope: ClosableScope
) : AutoCloseable {

  /**
   * Only one refresher per collection is kept; a new refresh cancels the stored job first.
   */
  private var refreshJob: Job? = null
  private var editionsRefreshJob: Job? = null
  val mutex = Mutex()
  /**
   * Both flows stay Loading until the first load publishes a result.
   */
  val collectionsFlow = MutableStateFlow<Result<*>>(Loading<Any?>())
  val editionsFlow = MutableStateFlow<Result<*>>(Loading<Any?>())

  suspend fun refreshAll() {
    // Clear pending queue for local source
    val state = localSource.second as PendingQueueHolder
    state.pendingQueue.clear()
    val comicDao = configStore.primary as ComicRelationDao
    // Each performSuspending call runs its block as a writable Room transaction.
    performSuspending(comicDao.database, false, true, r0_2(13))
    val editionDao = dbHelper.relationLoader as EditionRelationLoader
    performSuspending(editionDao.database, false, true, MappingFunction(13))
    (syncClient.primary as BirthdayScheduler).schedule()
  }

  /**
   * Removes the downloaded comic [id] from storage: its rows (the comic, its pages and their
   * panels) and its pages' folders in the downloads folder.
   */
  suspend fun removeOfflineComic(id: String) {
    val comicDao = configStore.primary as ComicRelationDao
    // Page ids are read before any delete, because the folders need them afterwards and the rows
    // are gone once deleted.
    val pageIds = performSuspending(comicDao.database, false, true) { connection ->
      val pages = connection.strings("SELECT id FROM pages WHERE comic_info_id = ?", id)
      // Panels go first because their subquery finds pages through rows that the next statement
      // deletes.
      connection.run("DELETE FROM panels WHERE page_info_id IN (SELECT id FROM pages WHERE comic_info_id = ?)", id)
      connection.run("DELETE FROM pages WHERE comic_info_id = ?", id)
      connection.run("DELETE FROM comics WHERE id = ?", id)
      pages
    }
    // This runs only after the transaction returns; for example, pages p1 and p2 delete the
    // folders p1 and p2 in the cache directory.
    deleteFolders(pageIds)
  }

  /**
   * Removes the downloaded edition [id] from storage: the edition, the comics stored with it (with
   * their pages and panels) and those pages' folders in the downloads folder.
   */
  suspend fun removeOfflineEdition(id: String) {
    val editionDao = dbHelper.relationLoader as EditionRelationLoader
    val pageIds = performSuspending(editionDao.database, false, true) { connection ->
      val comics = "SELECT id FROM comics WHERE edition_info_id = ?"
      val pages = connection.strings("SELECT id FROM pages WHERE comic_info_id IN ($comics)", id)
      // Every subquery reaches pages through the edition's rows in comics, so comics and then the
      // edition are deleted last.
      connection.run("DELETE FROM panels WHERE page_info_id IN (SELECT id FROM pages WHERE comic_info_id IN ($comics))", id)
      connection.run("DELETE FROM pages WHERE comic_info_id IN ($comics)", id)
      connection.run("DELETE FROM comics WHERE edition_info_id = ?", id)
      connection.run("DELETE FROM editions WHERE id = ?", id)
      pages
    }
    deleteFolders(pageIds)
  }

  private fun deleteFolders(pageIds: List<String>) {
    val folder = (syncClient.primary as BirthdayScheduler).cacheDir()
    // Each page id names its folder directly under the scheduler's cache directory, and an empty
    // list deletes nothing.
    pageIds.forEach { File(folder, it).deleteRecursively() }
  }

  /**
   * Binds id to the single placeholder, steps through every row and collects the first column as
   * text; use closes the statement even on failure.
   */
  private fun SQLiteConnection.strings(sql: String, id: String): List<String> = prepare(sql).use { statement ->
    statement.bindText(1, id)
    val values = ArrayList<String>()
    while (statement.step()) values.add(statement.getText(0))
    values
  }

  private fun SQLiteConnection.run(sql: String, id: String) = prepare(sql).use { statement ->
    statement.bindText(1, id)
    statement.step()
  }

  fun refreshCollections(forceRefresh: Boolean) {
    val job = refreshJob
    // Cancelling first leaves only the new refresher collecting the state flow.
    if (job != null) job.cancel()
    refreshJob = scope.launch(scope.coroutineContext) {
      CollectionRefresher(0, forceRefresh, this@CollectionRepository).refresh()
    }
  }

  fun refreshEditions(forceRefresh: Boolean) {
    val job = editionsRefreshJob
    if (job != null) job.cancel()
    editionsRefreshJob = scope.launch(scope.coroutineContext) {
      CollectionRefresher(1, forceRefresh, this@CollectionRepository).refresh()
    }
  }

  /**
   * A comic or edition put into the favourites collection (SetComicFavourite, SetEditionFavourite)
   * or taken out of it (CollectionFetcher), with the answer's result (used by
   * the calls of app.profile.compose's collection toggles and
   * FavouritesMutationDelegate).
   */
  suspend fun addComic(id: String): Result<*> = SetComicFavourite(this, id).setFavourite() as Result<*>

  /**
   * After the call returns, or after its error is mapped into the result, the fetcher forces a
   * reload of the comic collection.
   */
  suspend fun removeComic(id: String): Result<*> = CollectionFetcher(0, this, id).fetch()

  suspend fun addEdition(id: String): Result<*> = SetEditionFavourite(this, id).setFavourite() as Result<*>

  suspend fun removeEdition(id: String): Result<*> = CollectionFetcher(1, this, id).fetch()

  /**
   * Loads the collection that [kind] lists into collectionsFlow (comics), editionsFlow (editions)
   * or both (used by CollectionTabViewModel's call).
   */
  fun fetchCollection(kind: CollectionKind) {
    // For example, FAVOURITE_COMICS refreshes comics only, DOWNLOADED_EDITIONS refreshes editions
    // only, and any other kind refreshes both; neither refresh is forced, so cached lists are
    // reused.
    if (kind != CollectionKind.FAVOURITE_EDITIONS && kind != CollectionKind.DOWNLOADED_EDITIONS) refreshCollections(false)
    if (kind != CollectionKind.FAVOURITE_COMICS && kind != CollectionKind.DOWNLOADED_COMICS) refreshEditions(false)
  }

  override fun close() {
    scope.close()
  }
}
