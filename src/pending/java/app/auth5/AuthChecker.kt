package app.auth5

import app.error.ErrorMapper
import app.playback3.StreamSelector
import audio.fetch.AudioConfigLoader
import authaccess.AuthDecision
import authaccess.AuthProvider
import authrequest.AuthRequest
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule

/**
 * Asks the auth provider of the Amalia auth module whether access is allowed.
 */
class AuthChecker(
    amaliaModule: AmaliaAuthCoreModule,
    @Suppress("UNUSED_PARAMETER") audioConfigLoader: AudioConfigLoader,
    @Suppress("UNUSED_PARAMETER") errorMapper: ErrorMapper,
    @Suppress("UNUSED_PARAMETER") streamSelector: StreamSelector,
) {
    val authProvider: AuthProvider = amaliaModule.authProvider

    suspend fun isAllowed(@Suppress("UNUSED_PARAMETER") request: AuthRequest): Boolean {
        // The request is ignored, so the answer depends only on the provider; this when covers
        // every AuthDecision value and returns no default.
        return when (authProvider.checkAccess()) {
            AuthDecision.Allowed -> true
            AuthDecision.NotAllowed -> false
        }
    }

}
