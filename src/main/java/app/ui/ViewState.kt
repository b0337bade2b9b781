package app.ui

/**
 * The download state of a comic or edition as the download buttons and the downloads delegate
 * read it (app.download.DownloadMetadata.state): not downloaded (app.buttons.NotDownloadedState),
 * downloading with its progress (DownloadingState) or downloaded with the days until it expires
 * (DownloadedState).
 */
abstract class ViewState
