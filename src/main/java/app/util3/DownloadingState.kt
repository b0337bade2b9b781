package app.util3

/**
 * A stored comic or edition whose pages are still coming in: [progress] percent of them are there
 * (held nowhere in the first commit; written from LocalItemMapper).
 */
data class DownloadingState(val progress: Int) : DownloadState()
