package app.collection3

import app.privovan.result.Result
import app.util3.NetErrors
import collection2.CollectionItemSaver

// Fetches collection data from network and saves it.
class CollectionFetcher(
  private val variant: Int,
  private val repository: CollectionRepository,
  private val profileId: String?
) {

  suspend fun fetch(): Result<*> {
    val networkSource = repository.networkSource
    val result = NetErrors.withSuspendBlock(
      networkSource.second,
      CollectionItemSaver(networkSource, profileId, variant)
    ) as Result<*>
    // Refresh runs whatever the save returned, and is forced so the cache is cleared and the next
    // load goes to the network.
    if (variant == 0) {
      repository.refreshCollections(true)
    } else {
      repository.refreshEditions(true)
    }
    return result
  }
}
