package auth

import app.auth3.SessionManager2
import authcontent.AuthContent
import authprovider.AuthProvider
import authresult.AuthDecision

/**
 * The app's auth provider, which the audio SDK's auth gate asks whether the user may play a piece
 * of content. PodcastInitializer creates it with the app's authentication repository (whose
 * signed-in state the SDK follows): a signed-in user may.
 */
class PodcastAuthProvider : AuthProvider {
    lateinit var authenticationRepository: SessionManager2

    override suspend fun authorize(content: AuthContent): AuthDecision =
        if (authenticationRepository.isLoggedIn()) AuthDecision.Allowed else AuthDecision.NotAllowed
}
