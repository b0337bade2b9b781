package app.collection3

import collection.CollectionItem
import app.util3.DownloadState

class FavouriteComicMarker(
    val kind: Int,
    val comicId: String,
) {
    var items: List<CollectionItem>? = null

    /**
     * items must be set first. Kinds 0 and 1 test membership; other kinds reset matching download
     * states (collection.DownloadState.DEFAULT is the collection item's default
     * download state, app.util3.DownloadState.NotDownloading).
     */
    fun mark() =
        when (kind) {
            0, 1 -> items!!.any { it.id == comicId }
            else -> items!!.map {
                if (it.id == comicId) {
                    it.copy(downloadState = DownloadState.NotDownloading)
                } else {
                    it
                }
            }
        }
}
