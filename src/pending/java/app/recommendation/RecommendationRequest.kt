package app.recommendation

import app.dispatch5.MultiHandler
import app.util3.NetErrors
import qj0.d_2

class RecommendationRequest(
    private val variant: Int,
    private val client: MultiHandler,
    private val id: String,
    private val tags: String,
    private val stayInGroup: Boolean
) {
    // Variant 0 asks for comic recommendations, any other value for edition recommendations.
    suspend fun execute() = try {
        // client.primary must be a RecommendationApi; otherwise the cast throws and is mapped to
        // an error result by the catch below.
        val response = if (variant == 0) {
            (client.primary as RecommendationApi).fetchComicRecommendations(id, tags, stayInGroup)
        } else {
            (client.primary as RecommendationApi).fetchEditionRecommendations(id, tags, stayInGroup)
        }

        NetErrors.mapResponseBody(response)
    } catch (e: Exception) {
        d_2.a.b("Network request failed to parse, $e")
        NetErrors.mapExceptionToError(e)
    }
}
