package app.util3

/** A comic or edition with nothing stored (held nowhere in the first commit; LocalItemMapper). */
data object NotDownloadedState : DownloadState()
