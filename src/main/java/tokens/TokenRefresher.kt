package tokens

import app.auth3.TokenStore
import storage.AuthenticationStorage

/**
 * Held nowhere in the first commit; written from its callers (the session-expired and
 * no-subscription actions, which then log the user out, sync the profiles and reset the consent):
 * resets the app's stored session in [storage] (the token store): the access token goes and the
 * tier flag reads false again; the media token is kept.
 */
object TokenRefresher {
    suspend fun refreshToken(storage: AuthenticationStorage) = (storage as TokenStore).clearSession(false)
}
