/*
 * Wraps a preference store and names the one string key under which the chosen app theme is
 * stored.
 */
package app.theme5

import androidx.datastore.preferences.core.Preferences
import storage.CacheListStore
import androidx.datastore.preferences.core.stringPreferencesKey

class ThemePreferences(val genericPreferences: CacheListStore) {
    companion object {
        val themePreferenceKey: Preferences.Key<String> = stringPreferencesKey("THEME_PREFERENCE_KEY")
    }
}
