package app.collection3

import app.achievements.AchievementsRepository
import app.cache2.ExpiringCache
import app.privovan.result.Loading
import app.privovan.result.Result
import a0.r0_2
import androidx.room.coroutines.runBlockingUninterruptible
import androidx.room.util.performSuspending
import app.db.ComicRelationDao
import app.edition3.EditionRelationLoader
import app.http.OkHttpClientProvider
import app.lazy.TaggedHolder
import app.network.PendingQueueHolder
import app.quarozo.QuaroZoHelper
import app.profile2.ProfileRepository
import app.ui.BirthdayScheduler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import ui.text.ClosableScope

/**
 * Holds one result flow per variant, comics and editions, plus the mutex shared by every loader.
 */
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

  private var refreshJob: Job? = null
  private var editionsRefreshJob: Job? = null
  val mutex = Mutex()
  /**
   * Stays Loading until the first load publishes a cached or network result.
   */
  val collectionsFlow = MutableStateFlow<Result<*>>(Loading())
  val editionsFlow = MutableStateFlow<Result<*>>(Loading())

  suspend fun refreshAll() {
    // Clear pending queue for local source
    val state = localSource.second as PendingQueueHolder
    state.pendingQueue.clear()
    val comicDao = configStore.primary as ComicRelationDao
    performSuspending(comicDao.database, false, true, r0_2(13))
    val editionDao = dbHelper.relationLoader as EditionRelationLoader
    performSuspending(editionDao.database, false, true, MappingFunction(13))
    runBlockingUninterruptible((syncClient.primary as BirthdayScheduler).schedule())
  }

  fun refreshCollections(forceRefresh: Boolean) {
    // Cancelling the previous job keeps at most one refresher collecting stateFlow for
    // collections; without it each call would add another collector.
    val job = refreshJob
    if (job != null) job.cancel()
    refreshJob = scope.launch(scope.coroutineContext) {
      CollectionRefresher(0, forceRefresh, this@CollectionRepository).refresh()
    }
  }

  /**
   * Uses its own job, so refreshing editions never cancels a collections refresh.
   */
  fun refreshEditions(forceRefresh: Boolean) {
    val job = editionsRefreshJob
    if (job != null) job.cancel()
    editionsRefreshJob = scope.launch(scope.coroutineContext) {
      CollectionRefresher(1, forceRefresh, this@CollectionRepository).refresh()
    }
  }

  override fun close() {
    scope.close()
  }
}
