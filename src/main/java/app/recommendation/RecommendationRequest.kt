/*
 * Runs one recommendation call through the handler's primary client, cast to RecommendationApi,
 * and turns the outcome into a result value: a response goes through mapResponseBody, and any
 * other exception is logged and goes through mapExceptionToError.
 */
package app.recommendation

import app.dispatch6.MultiTypeHandler
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

class RecommendationRequest(
    private val variant: Int,
    private val client: MultiTypeHandler,
    private val id: String,
    private val tags: String,
    private val stayInGroup: Boolean
) {
    // Variant 0 asks for comic recommendations, any other value for edition recommendations.
    suspend fun execute() = try {
        val response = if (variant == 0) {
            (client.primary as RecommendationApi).fetchComicRecommendations(id, tags, stayInGroup)
        } else {
            (client.primary as RecommendationApi).fetchEditionRecommendations(id, tags, stayInGroup)
        }

        response.mapResponseBody()
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation still propagates instead of
        // turning into an error result.
        if (e is CancellationException) throw e
        Logger.e("Network request failed to parse, $e")
        e.mapExceptionToError()
    }
}
