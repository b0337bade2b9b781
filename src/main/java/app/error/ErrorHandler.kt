package app.error

/** SeriesPlaybackHandler takes one and reads nothing of it. */
interface ErrorHandler
