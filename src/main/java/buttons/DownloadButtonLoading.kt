package buttons

/**
 * The download button while the download state is being looked up (NorsaLorViewModel's first
 * state, and app.norsalor.CollectionItemsLoader's rows, give it as a download state).
 */
object DownloadButtonLoading : app.ui.ViewState()
