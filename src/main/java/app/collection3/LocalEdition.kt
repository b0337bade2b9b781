/*
 * Pairs a stored edition with the download state derived for it.
 */
package app.collection3

import app.edition3.EditionWithComics
import app.util3.DownloadState

data class LocalEdition(
    val editionData: EditionWithComics,
    val downloadState: DownloadState
)
