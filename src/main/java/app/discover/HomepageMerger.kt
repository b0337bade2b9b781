package app.discover

import app.coroutines.getCachedWithTimeout
import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.domain.homepage.Type

/**
 * Combines the first and second homepage results: a fresh second response is cached and
 * merged, otherwise the cached response (if any) is merged into the first one.
 */
fun HomepageMerger(
    owner: HomepageRepository,
    type: Type,
): suspend FlowCollector<Result<*>>.(Array<Result<*>>) -> Unit = { results ->
    val cache = owner.memoryCache
    val current = results[0]
    val latest = results[1]
    val merged: Result<*> = if (current !is Success) {
        current
    } else if (latest is Success) {
        val response = current.data as HomepageResponse
        val fresh = latest.data
        // The fresh response is cached under its type's key before merging, so a later failed load
        // can merge it instead; entries live 15 minutes.
        cache.getCachedWithTimeout("HOMEPAGE_CACHE_KEY_" + type.id, fresh as HomepageResponse)
        Success(owner.mergeResponses(response, fresh as HomepageResponse, type))
    } else if (latest is Failure) {
        val cached = cache.get("HOMEPAGE_CACHE_KEY_" + type.id) as HomepageResponse?
        if (cached != null) {
            Success(owner.mergeResponses(current.data as HomepageResponse, cached, type))
        } else {
            // When the second load failed and nothing is cached, the first response is still
            // normalized.
            Success(owner.removePlaceholderRows(current.data as HomepageResponse))
        }
    } else {
        val cached = cache.get("HOMEPAGE_CACHE_KEY_" + type.id) as HomepageResponse?
        if (cached != null) {
            Success(owner.mergeResponses(current.data as HomepageResponse, cached, type))
        } else {
            // A second result that is neither Success nor Failure, with no cache, passes the first
            // through unnormalized.
            current
        }
    }
    emit(merged)
}
