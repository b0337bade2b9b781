/*
 * Maps a recommendation response into a RecommendationItem for the given id, caches it in the
 * repository's memory cache under the caller's key for five minutes, and returns it.
 */
package recommendations

import recommendation.RecommendationItem
import recommendations2.RecommendationMapper
import kotlin.time.Duration.Companion.minutes
import nl.garnolin.donaldduck.data.recommendations.model.RecommendationResponse

internal class RecommendationCacheStore(
    private val id: String,
    private val repository: CachedRepository,
    private val recommendationsCacheKey: String
) {

    suspend operator fun invoke(value: RecommendationResponse): RecommendationItem {
        val recommendationItem = RecommendationMapper.toItem(value, id)
        repository.memoryCache.put(recommendationsCacheKey, recommendationItem, 5.minutes)
        return recommendationItem
    }

}
