package app.config

/** SeriesPlaybackHandler takes one and reads nothing of it. */
interface ConfigProvider
