/*
 * Makes a single request by key on the given scope. It returns the mapped response body, or logs
 * any exception except cancellation, which is rethrown, and returns mapExceptionToError's value.
 */
package app.comic2

import app.comic.ComicApi
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.dispatch6.MultiTypeHandler
import app.logging.Logger2
import app.util3.mapExceptionToError
import app.util3.mapResponseBody

class ParsingRequestCoroutine(private val mode: Int, private val holder: MultiTypeHandler, private val key: String) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return try {
            val api = holder.primary as ComicApi
            // Mode 0 fetches the comic; every other mode, including the 1 that ComicRepository
            // passes, fetches its reading progress.
            val response = when (mode) {
                0 -> api.getComic(key)
                else -> api.getComicProgress(key)
            }
            response.mapResponseBody()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger2.log("Network request failed to parse, $e")
            e.mapExceptionToError()
        }
    }
}
