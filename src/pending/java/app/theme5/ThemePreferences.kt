package app.theme5

import androidx.datastore.preferences.core.Preferences
import storage.CacheListStore
import y9.d0_2

class ThemePreferences(val genericPreferences: CacheListStore) {
    companion object {
        /**
         * One key shared by every instance, created once in the companion.
         */
        val themePreferenceKey: Preferences.Key<String> = d0_2.T("THEME_PREFERENCE_KEY")
    }
}
