package app.auth

/** The signed-in user's OAuth tokens, as the sign-in layer keeps them. */
interface OauthStore {
    /** The current access token, refreshed when it has run out; null when no one is signed in. */
    suspend fun fetchAccessToken(): String?
}
