package app.auth3

import app.auth.errors.LoginError
import app.auth.errors.LoginState
import app.collection2.ProfileSyncCoroutine
import app.dispatch6.MultiTypeHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import storage.AuthenticationStorage

class SessionManager2(
    val oauthStore: LoginState,
    val authenticationStorage: AuthenticationStorage,
    internal val profileStore: MultiTypeHandler
) {
    /** Returns the stored access token, or fetches one from the OAuth store when none is stored */
    suspend fun refreshIfNeeded(): String? {
        // A stored token is returned without any expiry check. Only an empty store falls through
        // to the OAuth store.
        return if (hasToken()) {
            (authenticationStorage as TokenStore).getAccessToken()
        } else {
            oauthStore.fetchAccessToken()
        }
    }

    suspend fun isLoggedOut(): Boolean {
        return hasToken().not()
    }

    /** Whether the user has a session ([ensureSession]): a stored token, or the sign-in SDK's own login. */
    suspend fun isLoggedIn(): Boolean {
        return ensureSession()
    }

    /**
     * The stored tier flag, which the authorization interceptor sends as its "sample" header
     * ("1" when set); read here, by that header's name, as the free (sample) tier. Logging out
     * stores it as false.
     */
    suspend fun isFree(): Boolean {
        return (authenticationStorage as TokenStore).getTierFlag()
    }

    // Not private: its suspension state, ThirdStepContinuation, re-enters it.
    suspend fun hasToken(): Boolean {
        return (authenticationStorage as TokenStore).getAccessToken() != null
    }

    /**
     * Check if there is an active token.
     * @return `true` if there's a session, `false` if the user has no valid session
     */
    suspend fun ensureSession(): Boolean {
        // With no stored token, the OAuth store's login state decides. With one, any non-null
        // token counts as a session.
        return if (hasToken().not()) {
            oauthStore.isLoggedIn()
        } else refreshIfNeeded() != null
    }

    suspend fun login(username: String, password: String): Result<Tokens, LoginError> {
        // Logging in while a session exists throws IllegalStateException.
        if (ensureSession()) {
            throw IllegalStateException("Not allowed to login on release builds or with active session")
        }
        return withContext(profileStore.context as CoroutineDispatcher,
            ProfileSyncCoroutine(profile_ = profileStore, username_ = username, password_ = password)
        ).mapResult { (accessToken, _) -> accessToken.fetchAccessTokens().getOrThrow() }
    }

    /** For login: the access token that a password login was granted becomes the session's token. */
    suspend fun String.fetchAccessTokens(): kotlin.Result<Tokens> = runCatching {
        (authenticationStorage as TokenStore).setAccessToken(this)
        Tokens(this)
    }
}
