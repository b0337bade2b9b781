package app.dispatch6

import app.cache2.ExpiringCache
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import profiles.ProfileRepositoryImpl
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import app.privovan.result.Result
import app.privovan.result.Success
import logging.Logger
import offers.OfferService
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgress
import nl.garnolin.donaldduck.data.recommendations.model.RecommendationResponse
import app.recommendation.RecommendationRequest

/**
 * A pair the component builds for the data layer. As a remote data source, [primary] is the
 * Retrofit API it calls and [secondary] the dispatcher those calls run on (token service, profile
 * API, push API); as the media-token refresher, [primary] is the token store and [secondary] the
 * remote source that refreshes it; around the local data source, [secondary] keeps the last value
 * read from it.
 */
class MultiTypeHandler(val primary: Any, var secondary: Any?) {

    /** A wrapper of [primary] alone, such as the profile local data source the interceptors read. */
    constructor(primary: Any) : this(primary, null)

    /** The dispatcher of a remote data source; the same object as [secondary]. */
    val dispatcher: CoroutineDispatcher get() = secondary as CoroutineDispatcher

    /** The name some callers read the dispatcher by, as a context; the same as [dispatcher]. */
    val context: CoroutineContext get() = dispatcher

    /**
     * Around the local data source: the selected profile's id, read on the data source's
     * dispatcher. A null read falls back to the last name read; the name returned is kept in
     * [secondary] for the next call.
     */
    suspend fun fetchName(): String? {
        val localDatasource = primary as ProfileRepositoryImpl
        var name = withContext(localDatasource.dispatcher) { localDatasource.selectedProfileId() }
        if (name == null) {
            name = secondary as String?
        }
        secondary = name
        return name
    }

    /** The name the trace header reads the account by; the same as [fetchName]. */
    suspend fun currentAccountId(): String? = fetchName()

    /**
     * Around the local data source and the memory cache: drops the cached profile list, then
     * clears the stored profiles, and the selection too when [invalidateSelected].
     */
    suspend fun syncProfiles(invalidateSelected: Boolean) {
        val memoryCache = secondary as ExpiringCache
        // The cached profile list is dropped before the sync runs.
        memoryCache.remove("PROFILES_CACHE_KEY")
        val localDatasource = primary as ProfileRepositoryImpl
        withContext(localDatasource.dispatcher) { localDatasource.clearProfiles(invalidateSelected) }
    }

    /**
     * As the reading-progress remote (ReadingProgressDatasource.remote: [primary] is the API, id
     * 54): the codes of the comics read in content [id], page [index] of [size], on the
     * dispatcher. A refused or failed call gives a failure result instead of throwing.
     */
    suspend fun fetchData(id: String, index: Int, size: Int, query: String): Result<List<String>> = withContext(dispatcher) {
        try {
            val result = (primary as OfferService).fetchProgress(id, index, size, query).mapResponseBody()
            if (result is Success) Success((result.data as ReadingProgress?)?.comicCodes.orEmpty()) else result as Result<List<String>>
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error("Network request failed to parse, $e")
            e.mapExceptionToError()
        }
    }

    /**
     * As the recommendations remote ([primary] the recommendation API): the recommendation after
     * comic [id], with [tags] and [scopeIsLimited] as its query, through the app's RecommendationRequest; the
     * caller picks the dispatcher.
     */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun fetchRecommendations(id: String, tags: String, scopeIsLimited: Boolean): Result<RecommendationResponse> =
        RecommendationRequest(0, this, id, tags, scopeIsLimited).execute() as Result<RecommendationResponse>

    /** As [fetchRecommendations], the recommendation after edition [id]. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun fetchEditionRecommendations(id: String, tags: String, scopeIsLimited: Boolean): Result<RecommendationResponse> =
        RecommendationRequest(1, this, id, tags, scopeIsLimited).execute() as Result<RecommendationResponse>
}
