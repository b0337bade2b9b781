package app.analytics

import app.util3.DownloadState
import app.util3.FavouriteState
import ui.text.DebugValue

/**
 * availableOffline defaults to true. isEdition picks edition or comic keys in EventTracker events.
 */
data class CollectionViewItem(
    val id: String,
    val title: String,
    val pageCount: Int,
    val imageUrl: String,
    val availableOffline: Boolean = true,
    val downloadButtonState: DownloadState,
    val favouriteButtonState: FavouriteState,
    val expirationLabel: DebugValue,
    val downloadable: Boolean,
    val progress: Int,
    val lastReadPageId: String?,
    val isEdition: Boolean,
)
