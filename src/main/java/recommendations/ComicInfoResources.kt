/*
 * Implements ContentCache by wrapping another one: getCached always emits a single null, while
 * load emits null and then replays the wrapped loader's cached flow for id.
 */
package recommendations

import app.coroutine.tasks.ContentCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

class ComicInfoResources(
    private val repository: CachedRepository,
    private val comicInfoLoader: ContentCache
) : ContentCache {

    override fun getCached(id: String): Flow<Any?> = flowOf(null)

    /**
     * Collectors get the leading null even when the wrapped flow emits nothing.
     */
    override suspend fun load(id: String, ids: List<String>): Flow<Any?> =
        flow { emitAll(comicInfoLoader.getCached(id)) }
            .onStart { emit(null) }

    override fun close() {
        repository.close()
        comicInfoLoader.close()
    }

}
