/*
 * Publishes the comic collection (variant 0) or the edition collection (any other variant) to the
 * repository's matching flow. It serves the profile's in-memory cache entry when one exists, and
 * otherwise fetches from the network and maps the response through CollectionCacheWriter. The
 * whole load runs under the repository mutex.
 */
package app.collection3

import app.privovan.result.Result
import app.privovan.result.Success
import collection2.NetworkCallContinuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.collection.CollectionResponse
import ui.common.UiUtils.Companion.mapResult

// Loads collections or editions from cache or network.
internal class CachedCollectionLoader(
  private val repository: CollectionRepository,
  private val variant: Int
) {

  suspend fun load() {
    val profileId = repository.profileRepository.getSelectedProfile()?.id
    val mutex = repository.mutex
    // The lock is held across the network call, so comic and edition loads run one at a time;
    // finally releases it even when the load throws or is cancelled.
    mutex.lock()
    try {
      val cacheKey = if (variant == 0) {
        "COMICS_COLLECTION_CACHE_KEY_${profileId}"
      } else {
        "EDITIONS_COLLECTION_CACHE_KEY_${profileId}"
      }
      val flow = if (variant == 0) repository.collectionsFlow else repository.editionsFlow
      val cached = repository.memoryCache.get(cacheKey) as List<*>?
      if (cached != null) {
        flow.value = Success(cached)
      } else {
        val networkSource = repository.networkSource
        val actionQuery = NetworkCallContinuation(networkSource)
        val result = withContext(networkSource.second as CoroutineContext) {
          if (variant == 0) actionQuery.fetchComics() else actionQuery.fetchEditions()
        } as Result<*>
        flow.value = result.mapResult { CollectionCacheWriter(repository, profileId, variant).write(it as CollectionResponse) }
      }
    } finally {
      mutex.unlock()
    }
  }
}
