package collection

import app.util3.DownloadState
import app.util3.FavouriteState
import ui.text.DebugValue
import ui.text.NoneText

/**
 * Only the download state, favourite state and expiration label have defaults. Every other field,
 * including timestamp, must be passed and counts toward equality.
 */
data class CollectionItem(
  val id: String,
  val title: String,
  val pageCount: Int,
  val imageUrl: String,
  val downloadState: DownloadState = DownloadState.NotDownloading,
  val favouriteState: FavouriteState = FavouriteState.NotFavourite,
  val expirationLabel: DebugValue = NoneText,
  val downloadable: Boolean,
  val progress: Int,
  val lastReadPageId: String?,
  val isEdition: Boolean,
  val timestamp: Long
) {
  companion object {
    /**
     * The download state of an item that nothing is stored for (CacheEntryRemover reads it): the
     * constructor's default.
     */
    val DEFAULT_DOWNLOAD_STATE: DownloadState = DownloadState.NotDownloading
  }
}
