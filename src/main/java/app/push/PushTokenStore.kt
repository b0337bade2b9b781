/*
 * Serves the push token and subscribed categories for PushTokenProvider from a preferences store,
 * asking the device for a token only when none is stored.
 */
package app.push

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.consent2.PushTokenProvider
import device.DeviceInformation
import storage.CacheListStore

class PushTokenStore(
    val genericPreferences: CacheListStore,
    private val deviceInformation: DeviceInformation
) : PushTokenProvider {

    override suspend fun getPushToken(): String? = getPushToken(PUSH_TOKEN_PREFS_KEY)

    /**
     * An absent key yields an empty list rather than null.
     */
    override suspend fun getSubscribedCategories(): List<String> =
        genericPreferences.get(PUSH_SUBSCRIBED_CATEGORIES_KEY)?.toList() ?: emptyList()

    /** Returns the stored token; otherwise fetches one from the device, stores it, or clears the key when there is none. */
    private suspend fun getPushToken(key: Preferences.Key<String>): String? {
        // A stored token wins, so the device is asked only when the key is empty.
        genericPreferences.get(key)?.let { return it }
        val token = deviceInformation.fetchPushToken()
        // With no token, the key is removed, so the next call asks the device again.
        if (token == null) genericPreferences.remove(key) else genericPreferences.put(key, token)
        return token
    }


    companion object {
        val PUSH_TOKEN_PREFS_KEY = stringPreferencesKey("PUSH_TOKEN_PREFS_KEY")
        val PUSH_SUBSCRIBED_CATEGORIES_KEY = stringSetPreferencesKey("PUSH_SUBSCRIBED_CATEGORIES_KEY")
    }
}
