package app.util3

/** A comic or edition with nothing stored (used by LocalItemMapper). */
data object NotDownloadedState : DownloadState()
