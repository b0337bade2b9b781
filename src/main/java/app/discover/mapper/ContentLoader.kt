/*
 * Fetches a poll result or a quiz by slug through the DiscoverApi held in repository.mSecond and
 * converts the response with mapResponseBody.
 */
package app.discover.mapper

import app.codec.PayloadHolder
import app.discover.DiscoverApi
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

// kind 0 loads a poll result, any other value a quiz
internal class ContentLoader(
    private val kind: Int,
    private val repository: PayloadHolder,
    private val slug: String,
) {
    suspend fun load() = try {
        val api = repository.mSecond as DiscoverApi
        (if (kind == 0) api.getPollResult(slug) else api.getQuiz(slug)).mapResponseBody()
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops, while other exceptions become an error
        // result.
        if (e is CancellationException) throw e
        Logger.e("Network request failed to parse, $e")
        e.mapExceptionToError()
    }
}
