/*
 * Wraps an EpisodeAccessStore for session checks: sessionState is the store's own state flow, read
 * once at construction, and checkAuthorized hands an episode id to resolveEpisodeId and returns
 * its answer unchanged, null included.
 */
package app.amalia.session

import analytics2.AnalyticsTracker
import kotlinx.coroutines.flow.StateFlow
import app.continuation.EpisodeAccessStore
import app.events.EventBus

public class AuthSessionChecker(
    public val authCoreModule: AnalyticsTracker,
    public val coreModule: EpisodeAccessStore,
    coroutineScope: EventBus,
) {
    public val sessionState: StateFlow<*> = coreModule.state

    public suspend fun checkAuthorized(episodeId: String): Boolean? {
        val authorized = coreModule.resolveEpisodeId(
            episodeId,
        )
        if (authorized == null) {
            authCoreModule
        }
        return authorized
    }

    // Its companion's static set-up waits in AuthSessionCheckerWaiting.kt.
}
