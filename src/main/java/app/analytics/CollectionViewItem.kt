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

/**
 * A row's download state as the download delegate reads it (DownloadMetadata's view state; held
 * nowhere: the tab's rows carry the collection item's state). The build knows no expiry of
 * downloads (the rows' expiration label is empty), so a downloaded row counts 0 days until it
 * expires.
 */
fun DownloadState.toViewState(): app.ui.ViewState = when (this) {
    is app.util3.DownloadingState -> app.buttons.DownloadingState(progress)
    is app.util3.DownloadedState -> app.buttons.DownloadedState(0)
    else -> app.buttons.NotDownloadedState
}
