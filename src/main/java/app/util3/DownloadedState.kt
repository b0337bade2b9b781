package app.util3

/**
 * A stored comic or edition whose pages are all in the downloads folder, stored at [timestamp]
 * (epoch millis) (used by LocalItemMapper).
 */
data class DownloadedState(val timestamp: Long) : DownloadState()
