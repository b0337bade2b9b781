package fetch

/**
 * Held nowhere in the first commit: the stream repository that app.playback3.StreamLoader takes
 * and reads no member of.
 */
class StreamFetcher
