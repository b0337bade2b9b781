package app.playback.coroutine

import app.achievements2.AchievementsApi
import app.dispatch6.MultiTypeHandler

// Runs one of three achievements API calls, chosen by actionId.
class ActionCoroutine(val source: MultiTypeHandler, val actionId: Int) : suspend () -> Any? {
    /**
     * Any actionId besides 0 and 1 fetches profile achievements; a primary that isn't an
     * AchievementsApi throws on the cast.
     */
    override suspend fun invoke(): Any? = when (actionId) {
        0 -> (source.primary as AchievementsApi).clearDiscoveryCache()
        1 -> (source.primary as AchievementsApi).clearTagsCache()
        else -> (source.primary as AchievementsApi).getProfileAchievements()
    }
}
