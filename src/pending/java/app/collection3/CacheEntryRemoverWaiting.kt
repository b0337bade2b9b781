// CacheEntryRemover: removeStaleKeys, moved here unchanged: app.preference.DataStorePreferences and
// DataStoreKey are held nowhere. (Imports: app.preference.DataStoreKey,
// app.preference.DataStorePreferences)

  /**
   * Removes every stored preference key that items does not contain.
   */
  suspend fun removeStaleKeys(preferences: DataStorePreferences) {
    val keys = preferences.asMap().keys
    keys.filter { it !in items }.forEach { key ->
      preferences.remove(key as DataStoreKey<*>)
    }
  }
