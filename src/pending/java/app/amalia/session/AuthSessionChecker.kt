package app.amalia.session

import analytics2.AnalyticsTracker
import kotlinx.coroutines.flow.StateFlow
import app.continuation.EpisodeAccessStore
import app.events.EventBus
import app.dispatch8.d0_2
import setup.SetupBlock

public class AuthSessionChecker(
    public val authCoreModule: AnalyticsTracker,
    public val coreModule: EpisodeAccessStore,
    coroutineScope: EventBus,
) {
    public val sessionState: StateFlow<*> = coreModule.state

    /**
     * The store's result is returned unchanged, so a null result reaches the caller.
     */
    public suspend fun checkAuthorized(episodeId: String): Boolean? {
        val authorized = coreModule.resolveEpisodeId(
            episodeId = episodeId,
        )
        if (authorized == null) {
            authCoreModule
        }
        return authorized
    }

    private companion object {
        init {
            // This runs once, when the class is first initialized, before any checker is used.
            d0_2.A(SetupBlock(2))
        }
    }

}
