package app.collection3

import app.privovan.result.Result
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import collection2.CollectionItemSaver

// Takes a comic (variant 0) or an edition (any other variant) out of the favourites collection on
// the backend, then reloads that collection. NetErrors.withSuspendBlock is kotlinx's withContext;
// the 3-argument CollectionItemSaver (the call its variant picks, as a block) is
// collection2.CollectionItemSaver's fetchComic/fetchEdition, its answer mapped as the collection's
// other calls map theirs.
internal class CollectionFetcher(
  private val variant: Int,
  private val repository: CollectionRepository,
  private val profileId: String?
) {

  suspend fun fetch(): Result<*> {
    val networkSource = repository.networkSource
    val result = withContext(networkSource.second as CoroutineDispatcher) {
      try {
        val saver = CollectionItemSaver(networkSource, profileId!!)
        (if (variant == 0) saver.fetchComic() else saver.fetchEdition()).mapResponseBody()
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.mapExceptionToError()
      }
    }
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
