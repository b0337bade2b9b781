/*
 * Looks up recommendations for one mode, id and random flag in the repository's memory cache, and
 * on a miss fetches them from the store on its dispatcher. The response is mapped and cached
 * through RecommendationCacheStore, then the result is emitted once.
 */
package recommendations

import app.privovan.result.Result
import app.privovan.result.Success
import recommendation.RecommendationItem
import ui.common.UiUtils.Companion.mapResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.reader.ReaderMode

class RecommendationCacheLoader(
    private val mode: ReaderMode,
    private val id: String,
    private val random: Boolean,
    private val repository: CachedRepository
) {

    suspend operator fun invoke(collector: FlowCollector<Result<RecommendationItem>>) {
        // Each mode, id and flag combination gets its own entry: mode id "x", id "42" and random
        // true give RECOMMENDATIONS_CACHE_KEY_x_42_true.
        val cacheKey = "RECOMMENDATIONS_CACHE_KEY_${mode.id}_${id}_$random"

        val recommendationsFromCache = repository.memoryCache.get(cacheKey)

        if (recommendationsFromCache != null) {
            return collector.emit(Success(recommendationsFromCache as RecommendationItem))
        }

        val store = repository.store
        // Edition modes call the edition fetch, and every other mode calls the general one.
        val response = if (mode !is ReaderMode.Edition) {
            withContext(store.dispatcher) { store.fetchRecommendations(mode.id, id, random) }
        } else {
            withContext(store.dispatcher) { store.fetchEditionRecommendations(mode.id, id, random) }
        }

        val cacheStore = RecommendationCacheStore(id, repository, cacheKey)
        response.mapResult { cacheStore(it) }
            .also { collector.emit(it) }
    }
}
