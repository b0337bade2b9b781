/*
 * Keeps the selected profile's achievements in step between a remote fetcher, a local database and
 * an in-memory expiring cache, and forwards tracked events to a send queue. All reads and writes
 * are keyed by the profile that ProfileRepository reports as selected; when none is selected, the
 * methods return null, a failure or nothing. syncAchievements refreshes the stored rows unless the
 * memory cache holds true under that profile's key, and findLocalAchievement and loadAchievements
 * then read from that store. saveAchievements records newly earned achievements in memory, in
 * analytics and in the database.
 */
package app.achievements

import account.VideoOwnerState
import analytics2.AnalyticsTracker
import app.achievement.AchievementsDatabase
import achievements.mapping.AchievementMapper
import app.auth3.SessionManager2
import app.cache2.ExpiringCache
import app.privovan.result.Failure
import app.privovan.result.GenericError
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.profile2.ProfileRepository
import collection.toAchievementList
import dagger.Lazy
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import logging.Logger
import model.Achievement
import app.privovan.result.failureOf
import achievements.sending.AchievementEventSender
import achievements.AchievementsFetcher
import kotlinx.coroutines.sync.Mutex
import ui.text.ClosableScope
import nl.garnolin.donaldduck.domain.achievements.Event
import app.util3.toEventRequest

class AchievementsRepository internal constructor(
    val authenticationRepository: SessionManager2,
    val profileRepository: Lazy<ProfileRepository>,
    internal val queue: Lazy<AchievementEventSender>,
    private val localDataSource: Lazy<AchievementsDatabase>,
    private val remoteDataSource: Lazy<AchievementsFetcher>,
    private val memoryCache: ExpiringCache,
    private val tracker: Lazy<AnalyticsTracker>,
    private val coroutineScope: ClosableScope,
    private val dataFlowStore: VideoOwnerState
) {
    private val lock = Mutex()
    /**
     * Grows with every non-empty saveAchievements call and is never cleared in this class, so an
     * achievement saved twice appears twice.
     */
    internal val collectedAchievements = ArrayList<Achievement>()

    suspend fun findLocalAchievement(achievementId: Int): Achievement? {
        val profile = profileRepository.get().getSelectedProfile()
        val profileId = profile?.id ?: return null
        // Null comes back for an empty store as well as for an id with no match; stored rows are
        // mapped back to Achievement before the ids are compared.
        return localDataSource.get().dao.findAchievements(profileId).takeIf { it.isNotEmpty() }?.let { achievements ->
            toAchievementList(AchievementMapper.fromCacheEntities(achievements)).find { it.id == achievementId }
        }
    }

    suspend fun syncAchievements(): Result<Unit> {
        val profileId = profileRepository.get().getSelectedProfile()?.id ?: return failureOf(GenericError(null))
        val cacheKey = achievementsCacheKey(profileId)
        // Only a cached value equal to true counts as already synced; a missing, expired or
        // different value falls through to a remote fetch. For profile id "42" the key is
        // "ACHIEVEMENTS_CACHE_KEY_42".
        val isCached = memoryCache.get(cacheKey) == true
        if (isCached) {
            return Success(Unit)
        }
        // A Failure keeps its error type, and any other response is answered with Loading instead
        // of a failure.
        return when (val response = remoteDataSource.get().getAchievements()) {
            is Success -> {
                val result = Success(Unit)
                val local = localDataSource.get()
                // The response is mapped to cache entities for this profile and written through
                // replaceAchievements on the database's own dispatcher.
                val entities = AchievementMapper.toCacheEntities(profileId, AchievementMapper.fromResponse(response.value))
                withContext(local.dispatcher) {
                    local.dao.replaceAchievements(profileId, entities)
                }
                result
            }
            is Failure -> failureOf(response.errorType)
            else -> Loading()
        }
    }

    suspend fun trackEvent(event: Event) {
        // Events are dropped without notice when no profile is selected or the user is not logged
        // in.
        profileRepository.get().getSelectedProfile() ?: return
        if (authenticationRepository.isLoggedIn()) {
            Logger.debug("Tracking ${event.action} event... ($event)")
            queue.get().enqueue(event.toEventRequest())
        }
    }

    /**
     * Sends the achievements' progress of an app start (StartupObserver, each time the app comes
     * to the foreground): the app-open event, as StartupObserver's AppOpenHandler tracks it.
     */
    suspend fun sendNotifications() = trackEvent(Event.OpenApp)

    // app.achievements3.AchievementsViewModel calls it (null at
    // its start, a tapped group's id after): the achievements synced, then the id's from the store.
    suspend fun loadAchievements(id: Int?): Achievement? {
        // The sync result is not checked, so the lookup reads whatever the local store holds even
        // after a failed fetch; a null id skips the lookup and returns null.
        syncAchievements()
        return id?.let { findLocalAchievement(it) }
    }

    fun clearCacheEntry(id: String) {
        dataFlowStore.remove(id)
    }

    fun observeAchievement(id: String, block: suspend (Any) -> Unit): Flow<*> =
        dataFlowStore.observe(id, block)

    suspend fun saveAchievements(achievementItems: ArrayList<Achievement>) {
        if (achievementItems.isEmpty()) return
        val profileId = profileRepository.get().getSelectedProfile()?.id ?: return
        memoryCache.remove("HOEDZOEKERS_CACHE_KEY")
        collectedAchievements.addAll(achievementItems)
        for (achievement in achievementItems.map { it.title }) {
            // A title such as "Gold Star" is tracked as "gold_star_achieved": spaces become
            // underscores and the whole name is lowercased.
            tracker.get().trackAction("${achievement}_achieved".replace(" ", "_").lowercase(), emptyMap())
        }
        val local = localDataSource.get()
        val entities = AchievementMapper.toCacheEntities(profileId, achievementItems)
        // Storage failures are ignored.
        runCatching {
            // Rethrowing CancellationException keeps coroutine cancellation propagating, while any
            // other storage failure is swallowed.
            local.dao.insertAchievements(*entities.toTypedArray())
        }.onFailure { if (it is CancellationException) throw it }
    }

    companion object {
        private const val ACHIEVEMENTS_CACHE_KEY = "ACHIEVEMENTS_CACHE_KEY_"

        /**
         * Each profile gets its own cache entry because the id is appended to the shared prefix.
         */
        @JvmStatic
        fun achievementsCacheKey(profileId: String) = ACHIEVEMENTS_CACHE_KEY + profileId
    }
}
