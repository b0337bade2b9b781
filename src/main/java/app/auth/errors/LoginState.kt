package app.auth.errors

import app.auth.OauthStore

/**
 * The sign-in state of the app's user as the sign-in layer keeps it: whether someone is signed
 * in, who, and their access token, which it can refresh or drop on logout.
 */
interface LoginState : OauthStore {
    suspend fun isLoggedIn(): Boolean

    suspend fun getUserId(): String?

    suspend fun refreshAccessToken()

    suspend fun logout()
}
