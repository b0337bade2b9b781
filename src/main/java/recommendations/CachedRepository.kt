package recommendations

import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import app.cache2.ExpiringCache
import app.discover.DiscoverApi
import app.discover.mapper.toMessageImageModel
import app.dispatch6.MultiTypeHandler
import app.feed.model.ImageItem
import app.privovan.result.Result
import app.privovan.result.Success
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.discover.remote.model.MessageImageResponse

class CachedRepository(val memoryCache: ExpiringCache, val store: MultiTypeHandler) :
    AutoCloseable {

    /**
     * Collectors always see null first, then the result; a failing request also ends with null
     * instead of an exception.
     */
    fun <T> requestFlow(
        key: String,
        params: Map<String, String>,
        request: suspend (String, Map<String, String>) -> T
    ): Flow<T?> =
        flow<T?> { emit(request(key, params)) }
            .onStart { emit(null) }
            .catch { emit(null) }

    /**
     * A puzzle's post, fetched by [postId] (with [params] as the query) from the content API that
     * [store] holds, on its dispatcher, and made into the puzzle by [mapper]. Collectors see null
     * first, then Success, or a Failure when the post can't be had.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> recommendationsFlow(
        postId: String,
        params: Map<String, String>,
        mapper: (ImageItem) -> T,
    ): Flow<Result<T>?> =
        flow<Result<T>?> {
            val result = withContext(store.dispatcher) {
                try {
                    (store.primary as DiscoverApi).getPostById(postId, params).mapResponseBody()
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    e.mapExceptionToError()
                }
            }
            emit(if (result is Success) Success(mapper((result.data as MessageImageResponse).toMessageImageModel())) else result as Result<T>)
        }.onStart { emit(null) }

    override fun close() {
        memoryCache.removeLater("RECOMMENDATIONS_CACHE_KEY")
        memoryCache.removeLater("RANDOM_RECOMMENDATIONS_CACHE_KEY")
    }

}
