package buttons

/**
 * The download button while the download state is being looked up (held nowhere in the first
 * commit; written from NorsaLorViewModel's first state and app.norsalor.CollectionItemsLoader's
 * rows, which give it as a download state).
 */
object DownloadButtonLoading : app.ui.ViewState()
