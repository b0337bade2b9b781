package network

import app.dispatch9.TypedHolder
import app.edition.repository.EditionApi
import logging.Logger
import app.util3.NetErrors

/**
 * Returns either the mapped body or a mapped error; exceptions are never rethrown to the caller.
 */
suspend fun fetchEditions(holder: TypedHolder, url: String): Any {
    return try {
        // A primary that is not an EditionApi makes this cast throw inside the try, so it is also
        // logged and returned as an error.
        val response = (holder.primary as EditionApi).getEditions(url)
        NetErrors.mapResponseBody(response)
    } catch (e: Exception) {
        Logger.error("Network request failed to parse, $e")
        NetErrors.mapExceptionToError(e)
    }
}

suspend fun fetchEdition(holder: TypedHolder, url: String): Any {
    return try {
        val response = (holder.primary as EditionApi).getEdition(url)
        NetErrors.mapResponseBody(response)
    } catch (e: Exception) {
        Logger.error("Network request failed to parse, $e")
        NetErrors.mapExceptionToError(e)
    }
}

suspend fun fetchEditionProgress(holder: TypedHolder, url: String): Any {
    return try {
        val response = (holder.primary as EditionApi).getEditionProgress(url)
        NetErrors.mapResponseBody(response)
    } catch (e: Exception) {
        Logger.error("Network request failed to parse, $e")
        NetErrors.mapExceptionToError(e)
    }
}
