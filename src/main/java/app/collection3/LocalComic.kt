/*
 * Pairs a stored comic with the download state derived for it.
 */
package app.collection3

import app.db.ComicInfoWithPagesAndPanels
import app.util3.DownloadState

data class LocalComic(
    val comicData: ComicInfoWithPagesAndPanels,
    val downloadState: DownloadState
)
