/*
 * Reloads one collection on every state-flow emission, cancelling a load that is still running,
 * after optionally dropping that collection's cached entries.
 */
package app.collection3

import kotlinx.coroutines.flow.collectLatest

// Listens to state flow to trigger refreshes.
internal class CollectionRefresher(
  private val variant: Int,
  private val forceRefresh: Boolean,
  private val repository: CollectionRepository
) {

  suspend fun refresh() {
    if (forceRefresh) {
      val prefix = if (variant == 0) "COMICS_COLLECTION_CACHE_KEY" else "EDITIONS_COLLECTION_CACHE_KEY"
      // The prefix has no profile suffix, so every profile's entry for this variant is removed.
      repository.memoryCache.removeByPrefix(prefix)
    }
    repository.stateFlow.collectLatest {
      CachedCollectionLoader(repository, variant).load()
    }
  }
}
