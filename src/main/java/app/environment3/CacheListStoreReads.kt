package app.environment3

import androidx.datastore.preferences.core.Preferences
import storage.CacheListStore

/** The name ConfigViewModel reads a stored string by; the same as [CacheListStore.get]. */
internal suspend fun CacheListStore.readString(key: Preferences.Key<String>): String? = get(key)
