/*
 * Makes the comic-page request on the scope withContext gives it. It returns the mapped response
 * body, or logs any exception except cancellation and returns what mapExceptionToError builds from
 * it.
 */
package app.comic2

import app.comic.ComicApi
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.dispatch6.MultiTypeHandler
import app.logging.Logger2
import app.util3.mapExceptionToError
import app.util3.mapResponseBody

class FetchComicCoroutine(private val forceRefresh: Boolean,  private val holder: MultiTypeHandler, private val key: String, private val page: Int, private val pageSize: Int,  private val sortOrder: String) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return try {
            val api = holder.primary as ComicApi
            // A true forceRefresh selects the unread-comics endpoint; both calls take the same
            // key, page, size and order.
            val result = if (forceRefresh) {
                api.getUnreadComics(key, page, pageSize, sortOrder)
            } else {
                api.getComics(key, page, pageSize, sortOrder)
            }
            result.mapResponseBody()
        } catch (e: Exception) {
            // Rethrown so that cancelling the caller's withContext still propagates.
            if (e is CancellationException) throw e
            Logger2.log("Network request failed to parse, $e")
            e.mapExceptionToError()
        }
    }

}
