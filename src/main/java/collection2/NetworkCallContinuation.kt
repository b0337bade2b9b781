/*
 * Fetches comics or editions from the CollectionApi held in store.first, turning either the mapped
 * response body or a mapped error into one returned value.
 */
package collection2

import app.collection3.CollectionApi
import app.quarozo.QuaroZoHelper
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

class NetworkCallContinuation(private val store: QuaroZoHelper) {
    /**
     * Returns the mapped body, or logs any Exception other than cancellation and returns the
     * mapped error instead of rethrowing.
     */
    suspend fun fetchComics() : Any? {
        return try {
            (store.first as CollectionApi).getComics().mapResponseBody()
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops; otherwise it would
            // come back as an error result.
            if (e is CancellationException) throw e
            Logger2.log(
                "Network request failed to parse, $e")
            e.mapExceptionToError()
        }
    }

    /**
     * Works like fetchComics on the editions endpoint; if store.first is not a CollectionApi, the
     * ClassCastException is thrown inside the try and returned as a mapped error.
     */
    suspend fun fetchEditions() : Any? {
        return try {
            (store.first as CollectionApi).getEditions().mapResponseBody()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger2.log(
                "Network request failed to parse, $e")
            e.mapExceptionToError()
        }
    }
}
