/*
 * Converts a collection response into items, stores them in the repository's memory cache under a
 * per-profile key, and returns the same list.
 */
package app.collection3

import app.coroutines.getCachedWithTimeout
import app.ui.toCollectionItems
import collection.CollectionItem
import nl.garnolin.donaldduck.data.collection.CollectionResponse

internal class CollectionCacheWriter(val repository: CollectionRepository, val profileId: String?, val kind: Int) {
    suspend fun write(response: CollectionResponse): List<CollectionItem> {
        val value = response.toCollectionItems(kind == 1)
        // Kind 1 means editions and any other kind means comics; a null profileId is concatenated
        // as the suffix "null".
        val prefix = if (kind == 1) "EDITIONS_COLLECTION_CACHE_KEY_" else "COMICS_COLLECTION_CACHE_KEY_"
        repository.memoryCache.getCachedWithTimeout(prefix + profileId, value)
        return value
    }
}
