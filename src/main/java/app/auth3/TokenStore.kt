/*
 * Caches the access token, media token and tier flag in memory over a CacheListStore. Each getter
 * returns its field when set and otherwise reads its preference key and caches the result. Writes
 * go through updatePreference, where null removes the key.
 */
package app.auth3

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.MutableStateFlow
import storage.AuthenticationStorage
import storage.CacheListStore

class TokenStore(private val preferences: CacheListStore) : AuthenticationStorage {

    private var accessToken: String? = null
    private var mediaToken: String? = null
    private var tierFlag: Boolean? = null
    /**
     * Set only by getAccessToken's storage read, to whether a token was found; setAccessToken and
     * clearSession leave it unchanged.
     */
    private val tokenPresent = MutableStateFlow(false)

    suspend fun clearSession(clearMediaToken: Boolean) {
        accessToken = null
        updatePreference(accessTokenKey, null)
        tierFlag = null
        // Stored as "false" rather than removed; getTierFlag yields false in both cases.
        updatePreference(tierTypeKey, false.toString())
        if (clearMediaToken) {
            mediaToken = null
            updatePreference(mediaTokenKey, null)
        }
    }

    // region Fetch
    suspend fun getAccessToken(): String? {
        // A null result is not cached, so each call reads storage again until a token is stored.
        if (accessToken != null) return accessToken

        return preferences.get(accessTokenKey).also {
            accessToken = it
            tokenPresent.value = it != null
        }
    }

    /** For SessionManager2's password login: [token] is the session's access token from now on. */
    suspend fun setAccessToken(token: String) {
        accessToken = token
        updatePreference(accessTokenKey, token)
    }

    suspend fun getTierFlag(): Boolean {
        tierFlag?.let { return it }

        // A missing key, or any stored text other than "true" in any case, gives false.
        return (preferences.get(tierTypeKey)?.toBoolean() ?: false)
            .also { tierFlag = it }
    }

    suspend fun getMediaToken(): String? {
        if (mediaToken != null) return mediaToken

        return preferences.get(mediaTokenKey).also { mediaToken = it }
    }

    private suspend fun updatePreference(key: Preferences.Key<String>, value: String?) {
        if (value == null) {
            preferences.remove(key)
        } else {
            preferences.put(key, value)
        }
    }

    companion object {
        val accessTokenKey = stringPreferencesKey("ACCESS_TOKEN_KEY")
        val mediaTokenKey = stringPreferencesKey("MEDIA_TOKEN_KEY")
        val tierTypeKey = stringPreferencesKey("TIER_TYPE_KEY")
    }
}
