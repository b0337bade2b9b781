package app.collection3

import collection.CollectionItem
import collection.DownloadState

class FavouriteComicMarker(
    val kind: Int,
    val comicId: String,
) {
    var items: List<CollectionItem>? = null

    /**
     * items must be set first. Kinds 0 and 1 test membership; other kinds reset matching download
     * states.
     */
    fun mark() =
        when (kind) {
            0, 1 -> items!!.any { it.id == comicId }
            else -> items!!.map {
                if (it.id == comicId) {
                    it.copy(downloadState = DownloadState.DEFAULT)
                } else {
                    it
                }
            }
        }
}
