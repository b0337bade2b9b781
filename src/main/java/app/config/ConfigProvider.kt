package app.config

/** Held nowhere in the first commit; SeriesPlaybackHandler takes one and reads nothing of it. */
interface ConfigProvider
