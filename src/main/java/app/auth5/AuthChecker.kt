package app.auth5

import app.error.ErrorMapper
import app.playback3.StreamSelector
import audio.fetch.AudioConfigLoader
import authresult.AuthDecision
import authprovider.AuthProvider
import authcontent.AuthContent as AuthRequest
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule

/**
 * Asks the auth provider of the Amalia auth module whether access is allowed.
 */
internal class AuthChecker(
    amaliaModule: AmaliaAuthCoreModule,
    @Suppress("UNUSED_PARAMETER") audioConfigLoader: AudioConfigLoader,
    @Suppress("UNUSED_PARAMETER") errorMapper: ErrorMapper,
    @Suppress("UNUSED_PARAMETER") streamSelector: StreamSelector,
) {
    val authProvider: AuthProvider = amaliaModule.authProvider

    suspend fun isAllowed(request: AuthRequest): Boolean {
        // The provider decides for the requested content; this when covers every AuthDecision
        // value and returns no default.
        return when (authProvider.authorize(request)) {
            AuthDecision.Allowed -> true
            AuthDecision.NotAllowed -> false
        }
    }

}
