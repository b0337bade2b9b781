/*
 * Keeps a state flow of the episode list read from `cache`, and copies each listed episode's
 * details from the API into `storage`. Every database call runs on the injected dispatcher.
 * Cancellation is always rethrown; other failures become null, a `Failure` state, or a logged
 * skip. `refresh` publishes the list before fetching details, and each of those steps reads the
 * list on its own.
 */
package app.continuation

import app.db.dao.BookmarkQueries
import app.db.dao.CachedBookmarkQueries
import bookmarks.Failure
import bookmarks.Loading
import bookmarks.BookmarkResult as PodcastBookmarkState
import bookmarks.Success
import episodeanalytics.EpisodeAnalytics
import episodeapi.EpisodeApi
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import logging.Logger.log as logFailure
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import podcast.bookmark.PodcastBookmarkMeta
import result.Failure as ReactionError
import result.ReactionResult.Success as ReactionSuccess

class EpisodeAccessStore(
    val api: EpisodeApi,
    val cache: BookmarkQueries,
    val storage: CachedBookmarkQueries,
    val analytics: EpisodeAnalytics,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Holds `Loading` until the first `loadEpisodeList` call replaces it with `Success` or
     * `Failure`.
     */
    val mutableState = MutableStateFlow<PodcastBookmarkState>(value = Loading)

    val state = mutableState.asStateFlow()

    /**
     * Returns null if the id lookup fails or the local lookup throws. Otherwise it returns true
     * only when the resolved id has a row in `cache`.
     */
    suspend fun resolveEpisodeId(contentCollectionId: String): Boolean? {
        val mcId = when (val response = api.idService.fetchItemId(contentCollectionId)) {
            is ReactionError -> {
                logFailure(2, this)
                return null
            }
            is ReactionSuccess -> response.value
        }

        return isAccessible(mcId = mcId)
    }

    // Returns null when the lookup fails.
    suspend fun isAccessible(mcId: String): Boolean? {
        return try {
            // Gives true exactly when `cache` holds an entry for `mcId`.
            withContext(dispatcher) { cache.get(mcId = mcId) != null }
        } catch (error: Exception) {
            // Rethrowing keeps coroutine cancellation working. Swallowing it would let a cancelled
            // caller carry on with a null result.
            if (error is CancellationException) throw error
            logFailure(2, this)
            null
        }
    }

    suspend fun refresh() {
        loadEpisodeList()
        // The list is published first, so the state does not wait on the per-episode network
        // calls. The list is then read again here, so it can differ from what was published.
        cacheAllEpisodes()
    }

    suspend fun loadEpisodeList() {
        val episodeState = try {
            val episodes = withContext(dispatcher) { cache.getAll() }
            Success(value = episodes)
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Failure(error = error)
        }
        mutableState.value = episodeState
    }

    suspend fun cacheAllEpisodes() {
        val episodes = withContext(dispatcher) { cache.getAll() }

        // Episodes are fetched one at a time. A failed fetch or write is logged and skipped, but
        // an exception from `getAll` above propagates to the caller.
        episodes.forEach { episode -> cacheEpisode(mcId = episode.mcId) }
    }

    suspend fun cacheEpisode(mcId: String) {
        val meta = when (val analyticsState = api.fetchEpisode(mcId)) {
            is ReactionSuccess -> analyticsState.value
            is ReactionError -> {
                logFailure(2, this)
                return
            }
        }.run {
            with(analytics) {
                PodcastBookmarkMeta(
                    mcId = mcId,
                    title = title,
                    description = description,
                    imageUrl = imageUrl.orEmpty(),
                    contentAccessCategory = when (contentAccessCategory) {
                        ContentAccessCategory.Free -> "FREE"
                        ContentAccessCategory.PayWall -> "PAYWALL"
                        ContentAccessCategory.LoginWall -> "LOGINWALL"
                    },
                    duration = durationMillis,
                    episode = episode,
                    season = season,
                    publicationTimestamp = publicationTimeStampMillis,
                    seriesName = seriesName,
                    episodeType = "",
                    type = "",
                )
            }
        }

        try {
            // A write failure is logged and the episode is left uncached.
            withContext(dispatcher) { storage.upsert(meta = meta) }
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            logFailure(2, this)
        }
    }
}
