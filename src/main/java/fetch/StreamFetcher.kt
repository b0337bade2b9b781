package fetch

/**
 * The stream repository that app.playback3.StreamLoader takes and reads no member of.
 */
class StreamFetcher
