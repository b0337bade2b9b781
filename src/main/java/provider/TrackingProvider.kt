package provider

/**
 * Gives the queue id that the podcast intent of a stream to load carries (null when it plays on its
 * own) (used by app.playback3.StreamLoader).
 */
fun interface TrackingProvider {
    fun provide(): String?
}
