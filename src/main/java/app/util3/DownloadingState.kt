package app.util3

/**
 * A stored comic or edition whose pages are still coming in: [progress] percent of them are there
 * (used by LocalItemMapper).
 */
data class DownloadingState(val progress: Int) : DownloadState()
