/*
 * Each of the three suspend functions casts the holder's primary object to EditionApi, calls one
 * endpoint with the given URL, and returns either the mapped response body or, after logging, a
 * mapped error value, so callers must inspect the returned Any.
 */
package network

import app.dispatch6.MultiTypeHandler
import app.edition.repository.EditionApi
import logging.Logger
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException

/**
 * Returns either the mapped body or a mapped error; exceptions other than cancellation are never rethrown to the caller.
 */
suspend fun fetchEditions(holder: MultiTypeHandler, url: String): Any {
    return try {
        // If primary is not an EditionApi, the cast throws ClassCastException, and the generic
        // catch turns it into a mapped error.
        val response = (holder.primary as EditionApi).getEditions(url)
        response.mapResponseBody()
    } catch (e: CancellationException) {
        // This catch must come before the Exception catch, because CancellationException is itself
        // an Exception and would otherwise be swallowed.
        throw e
    } catch (e: Exception) {
        Logger.error("Network request failed to parse, $e")
        e.mapExceptionToError()
    }
}

suspend fun fetchEdition(holder: MultiTypeHandler, url: String): Any {
    return try {
        val response = (holder.primary as EditionApi).getEdition(url)
        response.mapResponseBody()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.error("Network request failed to parse, $e")
        e.mapExceptionToError()
    }
}

suspend fun fetchEditionProgress(holder: MultiTypeHandler, url: String): Any {
    return try {
        val response = (holder.primary as EditionApi).getEditionProgress(url)
        response.mapResponseBody()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.error("Network request failed to parse, $e")
        e.mapExceptionToError()
    }
}
