package tokens

import app.auth3.TokenStore
import storage.AuthenticationStorage

/**
 * Resets the app's stored session in [storage] (the token store): the access token goes and the
 * tier flag reads false again; the media token is kept (used by the session-expired and
 * no-subscription actions, which then log the user out, sync the profiles and reset the consent).
 */
object TokenRefresher {
    suspend fun refreshToken(storage: AuthenticationStorage) = (storage as TokenStore).clearSession(false)
}
