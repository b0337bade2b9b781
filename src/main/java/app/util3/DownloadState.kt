package app.util3

/**
 * The download state a collection item carries (collection.CollectionItem.downloadState); an item
 * read from the backend's collection is not being downloaded.
 */
sealed class DownloadState {
    data object NotDownloading : DownloadState()

    /** States CollectionItemMapper sets (it names them collection.*). */
    data object Downloading : DownloadState()
    data object Unavailable : DownloadState()
}
