package downloaddetails

import app.ui.ViewState

/**
 * The comic details' download details (ComicDetailsUpdateHandler kind 3 reads its [downloadInfo]
 * into the view state): the stored comic's download state as the download delegate reads it.
 */
data class ComicDownloadDetails(val downloadInfo: ViewState)
