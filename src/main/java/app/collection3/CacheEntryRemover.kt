/*
 * Gives collection items the download state of the downloaded comic or edition in items with the
 * same id, or the default state when none matches, and strips preference keys that items does not
 * hold.
 */
package app.collection3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences.Key as DataStoreKey
import collection.CollectionItem

// Updates collection items with download state and cleans stale keys.
class CacheEntryRemover(val items: List<Any?>) {

  fun updateComicItem(item: CollectionItem): CollectionItem {
    // The first match wins, so with duplicate ids only the first entry's download state is used.
    val localComic = items.firstOrNull { (it as LocalComic).comicData.comic.id == item.id } as LocalComic?
    return item.copy(
      downloadState = if (localComic != null) localComic.downloadState else CollectionItem.DEFAULT_DOWNLOAD_STATE
    )
  }

  fun updateEditionItem(item: CollectionItem): CollectionItem {
    val localEdition = items.firstOrNull { (it as LocalEdition).editionData.edition.id == item.id } as LocalEdition?
    return item.copy(
      downloadState = if (localEdition != null) localEdition.downloadState else CollectionItem.DEFAULT_DOWNLOAD_STATE
    )
  }

  suspend fun removeStaleKeys(preferences: MutablePreferences) {
    val keys = preferences.asMap().keys
    // Each key is compared by equality against the entries of items.
    keys.filter { it !in items }.forEach { key ->
      preferences.remove(key as DataStoreKey<*>)
    }
  }
}
