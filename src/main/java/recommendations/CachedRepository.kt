package recommendations

import app.cache2.ExpiringCache
import app.dispatch6.MultiTypeHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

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

    override fun close() {
        memoryCache.removeLater("RECOMMENDATIONS_CACHE_KEY")
        memoryCache.removeLater("RANDOM_RECOMMENDATIONS_CACHE_KEY")
    }

}
