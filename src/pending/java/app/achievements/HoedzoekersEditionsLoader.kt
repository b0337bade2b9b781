package app.achievements

import app.privovan.result.Success
import app.network.ApiCallTask
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.achievements.remote.HoedzoekersInEditionResponse
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * Maps every edition to the url of the "symbol" image of the first achieved hoedzoeker that has one.
 * Editions without such an image are left out. The result is cached per key and profile.
 *
 * @param key the key for the hoedzoekers call
 */
class HoedzoekersEditionsLoader(
    private val repository: AchievementsRepository,
    private val key: String,
) : suspend (Profile) -> Map<String, String> {
    /**
     * @param profile the profile the results are cached for
     */
    override suspend fun invoke(profile: Profile): Map<String, String> {
        val cache = repository.cache
        val cacheKey = "HOEDZOEKERS_CACHE_KEY_" + key + "_" + profile.id
        @Suppress("UNCHECKED_CAST")
        val cached = cache.get(cacheKey) as Map<String, String>?
        if (cached != null) {
            return cached
        }
        val response = withContext(
            repository.dispatchers.io,
            ApiCallTask(repository, HoedzoekersSyncJob(repository, key, 1), null),
        )
        // Throwing instead of returning an empty map leaves nothing cached, so the next call
        // retries the request.
        if (response !is Success) {
            throw IllegalStateException("Failed to fetch hoedzoeker results!")
        }
        val editions = (response.data as HoedzoekersInEditionResponse).editions
        // Only achieved entries count, in list order. For example, with [unachieved with symbol,
        // achieved without symbol, achieved with symbol X], the edition maps to X.
        val symbolUrls = editions.mapValues { (_, achievements) ->
            achievements
                .filter { it.achievedDate != null }
                .firstNotNullOfOrNull { achievement ->
                    achievement.images.firstOrNull { it.tags.contains("symbol") }?.url
                }
        }
        @Suppress("UNCHECKED_CAST")
        val result = symbolUrls.filterValues { it != null } as Map<String, String>
        // Same format as the lookup key, so the next call with this key and profile hits the
        // cache.
        val storeKey = "HOEDZOEKERS_CACHE_KEY_" + key + "_" + profile.id
        cache.put(storeKey, result)
        return result
    }
}
