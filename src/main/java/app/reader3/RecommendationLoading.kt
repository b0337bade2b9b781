package app.reader3

import app.privovan.result.Failure
import app.privovan.result.Success
import app.recommendation.RecommendationRequest
import debug.DebugInfo
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.recommendations.model.RecommendationResponse
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ResultOf
import recommendations.CachedRepository

/**
 * What to read after the comic or edition that [mode] names (ReaderModeLoader asks for it when the
 * screen offers recommendations): the content API's recommendation within the tag [tagId], kept to
 * that group when [isLimited]. The store's primary is the recommendation API and its dispatcher the
 * one the call runs on; an answer is kept in the memory cache for five minutes under the mode, tag
 * and limit (the keys that close() drops start with RECOMMENDATIONS_CACHE_KEY). A refused or failed
 * call gives a failure.
 */
suspend fun CachedRepository.loadRecommendation(mode: ReaderMode, tagId: String?, isLimited: Boolean): ResultOf<DebugInfo> {
    val cacheKey = "RECOMMENDATIONS_CACHE_KEY_${mode.id}_${tagId}_$isLimited"
    (memoryCache.get(cacheKey) as DebugInfo?)?.let { return ResultOf.Success(it) }
    // Editions have their own endpoint (variant 1); comics and recommendations use the comic one.
    val variant = if (mode is ReaderMode.Edition) 1 else 0
    val result = withContext(store.dispatcher) {
        RecommendationRequest(variant, store, mode.id, tagId.orEmpty(), isLimited).execute()
    }
    return when (result) {
        is Success -> {
            val response = result.data as RecommendationResponse
            val item = DebugInfo(
                response.code,
                response.image,
                response.title,
                response.description,
                response.recommendationDescription,
                response.entityType == RecommendationResponse.Type.EDITION,
            )
            memoryCache.put(cacheKey, item, 5.minutes)
            ResultOf.Success(item)
        }
        is Failure -> ResultOf.Failure(result.errorType)
        else -> ResultOf.Loading()
    }
}
