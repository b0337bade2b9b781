package buttons

/**
 * The download button while the download state is being looked up (held nowhere in the first
 * commit; written from NorsaLorViewModel's first state).
 */
object DownloadButtonLoading
